/*
 * Writes an indented throw statement ending in a semicolon, with the thrown expression written in
 * between when testGetter accepts it.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class ThrowStatement extends com.midadex.generator.java.definitions.JavaEmitter 
     implements CodeEmitter
{
    private Expression _expression = null;

    
    public ThrowStatement(Expression expression)
    {
        _expression = expression;
    }

    public void write(PrintWriter out, int indentation)
    {
        addIndentation(out, indentation);
        out.print("throw ");
        // An expression that testGetter rejects still yields the keyword and the semicolon.
        if (testGetter(_expression))
        {
            _expression.write(out, indentation);
        }
        out.print(";");
    }
}
