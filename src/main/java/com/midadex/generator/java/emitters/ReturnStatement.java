/*
 * Writes a return statement ending in a semicolon, taking its value from an optional expression.
 * It adds no indentation of its own; Statement indents before calling write.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class ReturnStatement extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    private Expression _expression = null;
    
    
    public ReturnStatement(Expression expression)
    {
        _expression = expression;
    }

    
    public void write(PrintWriter out, int indentation)
    {
        // A null expression emits "return null;" rather than a bare return.
        if (_expression == null)
        {
            out.print("return null;");
        }
        else
        {
            out.print("return ");
            _expression.write(out, indentation);
            out.print(";");
        }
    }    
}
