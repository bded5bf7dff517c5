/*
 * Declares an empty Formatter class with no members and no behaviour.
 */
package com.midadex.generator.java.formatter;

public class Formatter {

}
