/*
 * Models a binary numeric expression and writes it as left operand, operator text, then right
 * operand. Only the three-argument constructor stores anything; the other two always throw
 * NotImplementedException.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.utilities.exception.NotImplementedException;

import java.io.PrintWriter;

public class NumericExpression extends Expression
{
    private Expression _expression1 = null;
    private CodeEmitter.NumericOperator _numeric_operation = null;
    private Expression _expression2 = null;
    
    
    public NumericExpression(NumericOperation2 numeric_operation2, Expression expression1)
    {
        throw new NotImplementedException();
    }

    public NumericExpression(Expression expression1, NumericOperation3 numeric_operation3)
    {
        throw new NotImplementedException();
    }

    public NumericExpression(Expression expression1, CodeEmitter.NumericOperator numeric_operation, Expression expression2)
    {
        _expression1 = expression1;
        _numeric_operation = numeric_operation;
        _expression2 = expression2;
    }
    

    public void write(PrintWriter out, int indentation)
    {
        // All three parts must pass testGetter, and if any fails nothing is written. No spaces are
        // added here, so the output is a+b unless getOperatorLiteral pads the operator.
        if (testGetter(_expression1) && testGetter(_numeric_operation) && testGetter(_expression2))
        {
            _expression1.write(out, indentation);
            out.print(getOperatorLiteral(_numeric_operation));
            _expression2.write(out, indentation);
        }
    }    

}
