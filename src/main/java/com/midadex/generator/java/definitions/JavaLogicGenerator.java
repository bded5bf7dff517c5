/*
 * Holds no fields or methods, so it keeps no state and emits nothing.
 */
package com.midadex.generator.java.definitions;

public class JavaLogicGenerator {
}
