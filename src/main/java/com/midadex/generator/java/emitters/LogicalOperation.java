/*
 * Empty class with no declared fields, constructors or methods.
 */
package com.midadex.generator.java.emitters;

class LogicalOperation {
}
