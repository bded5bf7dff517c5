package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

/**
 * Its only constructor always throws NotImplementedException, so no instance can be created.
 */
class SynchronizedStatement
{

    public SynchronizedStatement(Expression expression, Statement statement)
    {
        throw new NotImplementedException();
    }

}
