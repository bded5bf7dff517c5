/*
 * Joins expressions into one fragment of Java source. It is either a base expression followed by
 * bracketed indexes, or two expressions joined by a dot or comma operator. Which form gets written
 * depends on which constructor filled the fields.
 */
package com.midadex.generator.java.emitters;

import java.io.PrintWriter;

public class ExpressionFragment extends Expression {
	
	private Expression _expression_1 = null;
	private ExpressionOperator _operator = null;
	private Expression _expression_2 = null;
	/**
	 * Set only by the index constructor and left null by the operator constructor, which makes
	 * write fall through to the second branch.
	 */
	private Expression[] _indexes;
	
	public ExpressionFragment(Expression expression, ExpressionOperator operator, Expression expression2) {
		_expression_1 = expression;
		_operator = operator;
		_expression_2 = expression2;
	}
	
	public ExpressionFragment(Expression expression, Expression[] indexes) {
		_expression_1 = expression;
		_indexes = indexes;
	}

	@Override
	public void write(PrintWriter pw, int indentation) {
		// The index form is checked first. For example, base a with indexes i and j prints
		// a[i][j].
		if(testGetter(this._expression_1) && testGetter(this._indexes)) {
			this._expression_1.write(pw, indentation);
			for(Expression expression : this._indexes) {
				if(testGetter(expression)) {
					pw.print("[");
					expression.write(pw, indentation);
					pw.print("]");
				}
			}
		} else if(testGetter(this._expression_1) && testGetter(this._expression_2)) {
			this._expression_1.write(pw, indentation);
			// An operator other than DOT or COMMA prints nothing between the two sides.
			if(this._operator==ExpressionOperator.DOT) {
				pw.print(".");
			} else if(this._operator==ExpressionOperator.COMMA) {
				pw.print(",");
			}
			this._expression_2.write(pw, indentation);
		}
	}

}
