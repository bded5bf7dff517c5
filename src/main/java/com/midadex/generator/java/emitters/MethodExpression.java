/*
 * Emits a method call as the target expression followed by a parenthesized argument list, and
 * writes nothing unless testGetter accepts the target.
 */
package com.midadex.generator.java.emitters;

import java.io.PrintWriter;

public class MethodExpression extends Expression
{
    private Expression _expression;
    private Arglist _arglist;


    public MethodExpression(Expression expression, Arglist arglist)
    {  
        _expression = expression;
        _arglist = arglist;
    }
    
    public void write(PrintWriter out, int indentation)
    {
        if (testGetter(_expression)) 
        {
            _expression.write(out, indentation);
            out.print("(");
            // A null arglist still yields empty parentheses, e.g. foo().
            if (_arglist != null)
            {
                _arglist.write(out, indentation);
            }
            out.print(")");
        }
    }    
}
