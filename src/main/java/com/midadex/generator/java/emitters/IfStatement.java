/*
 * Writes an if statement: the condition, a braced then block and an optional braced else block.
 * Nested statements are indented one level deeper than the if itself.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class IfStatement extends JavaEmitter implements CodeEmitter {
	
	private Expression _expression = null;
	private Statement[] _thenStatements = null;
	private Statement[] _elseStatements = null;
	
	public IfStatement(Expression expression, Statement[] thenStatements, Statement[] elseStatements) {
		_expression = expression;
		_thenStatements = thenStatements;
		_elseStatements = elseStatements;
	}

	public void write(PrintWriter pw, int indentation) {
		pw.print("if(");
		if(testGetter(this._expression)) {
			_expression.write(pw, indentation + 1);
		} else {
			pw.print("false");
		}
		pw.print("){");
		// Both statement arrays must be non-null, but empty arrays are accepted.
		for(Statement statement : this._thenStatements) {
			if(testGetter(statement)) {
				statement.write(pw, indentation + 1);
			}
		}
		// The closing brace sits at the statement's own indentation, one level out from the body.
		addIndentation(pw, indentation);
		pw.print("}");
		// The else part is written only when the array has at least one entry, so an empty array
		// gives just if(c){...}.
		if(this._elseStatements.length!=0) {
			pw.print(" else {");
			for(Statement statement : this._elseStatements) {
				if(testGetter(statement)) {
					statement.write(pw, indentation + 1);
				}
			}
			addIndentation(pw, indentation);
			pw.print("}");
		}
	}
}
