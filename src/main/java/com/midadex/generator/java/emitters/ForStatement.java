/*
 * Writes a Java for loop, followed by its body statement. The header is either the classic form
 * (declaration, test and increment) or the enhanced form (declaration, a colon and an iterable
 * expression). Whether the test expression is set decides which form is used.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

import java.io.PrintWriter;

public class ForStatement extends Expression {

	private VariableDeclaration _variable_declaration = null;
	private Expression _test_expression = null;
	private Expression _inc_expression = null;
	private Statement _statement = null;
	/**
	 * Iterable expression for the enhanced form; only the three-argument constructor sets it.
	 */
	private Expression _expression = null;
	
	public ForStatement(VariableDeclaration variable_declaration, Expression test_expression, Expression inc_expression, Statement statement) {
		_variable_declaration = variable_declaration;
		_test_expression = test_expression;
		_inc_expression = inc_expression;
		_statement = statement;
	}
	public ForStatement(VariableDeclaration variable_declaration, Expression expression, Statement statement){
		_variable_declaration = variable_declaration;
		_expression = expression;
		_statement = statement;
	}

	public ForStatement(
			VariableDeclaration variableDeclaration, Expression expression,
			Expression expression2, Expression expression3, Statement statement) {
		throw new NotImplementedException();
	}

	public void write(PrintWriter pw, int indentation) {
		addIndentation(pw, indentation);
		pw.print("for (");
		if(testGetter(this._variable_declaration)) {
			_variable_declaration.write(pw, indentation);
		} else if(this._test_expression!=null) {
			// Without a declaration the classic header still needs its first ";".
			pw.print(";");
		}
		// A non-null test selects the classic form; otherwise the colon form follows. For example,
		// a declaration printing int x with expression list gives for (int x:list).
		if(this._test_expression!=null) {
			if(testGetter(this._test_expression)) {
				_test_expression.write(pw, indentation);
			}
			// The only other ";" printed here comes from the branch above, when there is no
			// declaration.
			pw.print(";");
			if(testGetter(this._inc_expression)) {
				_inc_expression.write(pw, indentation);
				pw.print("++");
			}
		} else {
			pw.print(":");
			if(testGetter(this._expression)) {
				_expression.write(pw, indentation);
			}
		}
		pw.print(")");
		if(testGetter(this._statement)) {
			_statement.write(pw, indentation);
		}
		// Indentation is written after the loop as well, ahead of whatever the caller prints next.
		addIndentation(pw, indentation);
	}
}
