/*
 * Writes a comparison or boolean expression in one of two shapes: a single inner expression that
 * may be negated, or two expressions joined by a LogicalOperator. Every constructor shown here
 * that stores arguments passes each one to testSetter. In write, the single form takes priority
 * whenever its expression is set.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

import java.io.PrintWriter;

public class LogicalExpression extends Expression {
	
	private Expression _expression = null;
	private Expression _expression1 = null;
	private Expression _expression2 = null;
	private LogicalOperator _operator = null;
	/**
	 * Applies only to the single-expression form.
	 */
	private boolean _negated = false;
	
	public LogicalExpression(Expression expression) {
		_expression = expression;
		testSetter(expression);
	}
	
	public LogicalExpression(Expression expression, boolean negated) {
		_expression = expression;
		testSetter(expression);
		_negated = negated;
	}
	
	public LogicalExpression(Expression expression1, LogicalOperator operator, Expression expression2) {
		_expression1 = expression1;
		testSetter(expression1);
		_expression2 = expression2;
		testSetter(expression2);
		_operator = operator;
		testSetter(operator);
	}

	public LogicalExpression(Expression expression1,
			Expression expression2, Expression expression3) {
		throw new NotImplementedException();
	}

	public void write(PrintWriter pw, int indentation) {
		// A non-null single expression alone selects this form, and the binary fields are then
		// ignored.
		if(this._expression!=null) {
			// A negated binary form is wrapped in parentheses, so "a == b" gives "!(a == b)" and not
			// "!a == b", which Java parses as (!a) == b.
			boolean wrapped = this._negated && this._expression instanceof LogicalExpression
					&& ((LogicalExpression) this._expression)._operator != null;
			// A plain operand is written with a bare "!", for example !done.
			if(this._negated) {
				pw.print(wrapped ? "!(" : "!");
			}
			this._expression.write(pw, indentation);
			if(wrapped) {
				pw.print(")");
			}
		} else if(testGetter(this._expression1) && testGetter(this._operator) && testGetter(this._expression2)) {
			this._expression1.write(pw, indentation);
			// Each operator is printed with a space on both sides, so a LT b gives a < b. An
			// operator not listed here joins the two sides with no text between them.
			if(this._operator==LogicalOperator.EQ) {
				pw.print(" == ");
			} else if(this._operator==LogicalOperator.NE) {
				pw.print(" != ");
			} else if(this._operator==LogicalOperator.GT) {
				pw.print(" > ");
			} else if(this._operator==LogicalOperator.GE) {
				pw.print(" >= ");
			} else if(this._operator==LogicalOperator.LT) {
				pw.print(" < ");
			} else if(this._operator==LogicalOperator.LE) {
				pw.print(" <= ");
			} else if(this._operator==LogicalOperator.BIT_OR) {
				pw.print(" | ");
			} else if(this._operator==LogicalOperator.OR) {
				pw.print(" || ");
			} else if(this._operator==LogicalOperator.AND_AND) {
				pw.print(" && ");
			} else if(this._operator==LogicalOperator.AND) {
				pw.print(" & ");
			}
			this._expression2.write(pw, indentation);
		}
	}
}
