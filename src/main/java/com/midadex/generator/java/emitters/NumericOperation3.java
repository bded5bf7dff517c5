/*
 * Empty package-private class, taken only by a NumericExpression constructor that always throws.
 */
package com.midadex.generator.java.emitters;

class NumericOperation3
{

}
