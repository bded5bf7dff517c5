package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

/**
 * Its only constructor always throws NotImplementedException, so no instance can be created.
 */
class TestingExpression
{

    public TestingExpression(Expression expression1, Expression expression2)
    {
        throw new NotImplementedException();
    }

}
