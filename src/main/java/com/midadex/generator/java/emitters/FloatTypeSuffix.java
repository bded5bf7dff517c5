/*
 * Empty class with no members; the float literal constructors take it as a parameter.
 */
package com.midadex.generator.java.emitters;

class FloatTypeSuffix {

}
