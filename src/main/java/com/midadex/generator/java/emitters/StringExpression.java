/*
 * Writes a string concatenation or compound append as left operand, then the operator padded with
 * spaces, then right operand, e.g. a + b or s += t.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.log.CoreLogger;

import java.io.PrintWriter;

public class StringExpression extends Expression implements CodeEmitter
{
    Expression _expression1 = null;
    StringOperator _operator = null;
    Expression _expression2 = null;


    public StringExpression(Expression expression1, StringOperator operator, Expression expression2)
    {
        _expression1 = expression1;
        _operator = operator;
        _expression2 = expression2;
    }

    
    public void write(PrintWriter out, int indentation)
    {
        if (testGetter(_expression1))
        {
            _expression1.write(out, indentation);
        }
        // Only PLUS and PLUS_EQ map to text. Any other operator, including null, is only logged
        // through CoreLogger.info, so the two operands are written with nothing between them.
        if (_operator == StringOperator.PLUS)
        {
            out.print(" + ");
        }
        else if (_operator == StringOperator.PLUS_EQ)
        {
            out.print(" += ");
        }
        else
        {
            CoreLogger.info(this.getClass().getName() + " Unknown Operator : " + _operator);
        }
        if (testGetter(_expression2))
        {
            _expression2.write(out, indentation);
        }
    }    
}
