/*
 * The only constructor throws NotImplementedException, so no instance can be created.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

class DoStatement {

    public DoStatement(Statement statement, Expression expression) {
        throw new NotImplementedException();
    }
}
