/*
 * Writes a call's argument list as its expressions joined by ", ", with no parentheses, which
 * callers such as CreatingExpression add themselves.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class Arglist extends JavaEmitter implements CodeEmitter  {
    
    Expression[] _expressions = null;

    public Arglist(Expression[] expressions) {
        // The expressions array must not be null, because this for-each loop dereferences it; each
        // element is passed to testSetter before the array is stored.
        for ( Expression expression : expressions ) {
            testSetter(expression);
        } /* end for */
        _expressions = expressions;
    }

    /*
     * Overridden in Arglist class.
     * @see com.midadex.framework.code.generation.CodeEmitter#write(java.io.PrintWriter, int)
     */
    public void write(PrintWriter out, int indentation) {
        // The indentation is ignored, since arguments are written inline.
        super.emitCommaSeperatedList(out, _expressions);
    }
}
