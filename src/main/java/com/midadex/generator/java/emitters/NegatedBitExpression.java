/*
 * Its sole constructor always throws NotImplementedException, so no instance can be created.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

class NegatedBitExpression
{
    public NegatedBitExpression(Expression expression)
    {
        throw new NotImplementedException();
    }

}
