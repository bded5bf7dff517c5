package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

/**
 * Its only constructor always throws NotImplementedException, so no instance of this class can be
 * created.
 */
class SwitchStatement
{

    public SwitchStatement(Expression expression1, Expression expression2, Statement statement)
    {
        throw new NotImplementedException();
    }

}
