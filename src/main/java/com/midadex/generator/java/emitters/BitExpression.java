/*
 * Both constructors throw NotImplementedException, so no instance of this class can be created.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

class BitExpression {

    public BitExpression(NegatedBitExpression negatedBitExpression) {
        throw new NotImplementedException();
    }

    public BitExpression(Expression left, LogicalOperation operation, Expression right) {
        throw new NotImplementedException();
    }
}
