/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.midadex.generator.java.emitters;

class NumericOperation
{

}
