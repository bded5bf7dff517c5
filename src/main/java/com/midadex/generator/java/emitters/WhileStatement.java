/*
 * Writes a while loop. The condition goes in parentheses and each body statement is written one
 * indentation level deeper. The closing brace is placed at the loop's own indentation level.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class WhileStatement extends JavaEmitter implements CodeEmitter {

  private Expression _expression = null;
  private Statement[] _statements = null;

  public WhileStatement(Expression expression, Statement[] statements) {
    _expression = expression;
    _statements = statements;
  }

  @Override
  public void write(PrintWriter out, int indentation) {
    out.print("while(");
    // A missing or rejected condition is written as false, so the generated loop still compiles
    // but its body never runs.
    if (testGetter(_expression)) {
      _expression.write(out, indentation);
    } else {
      out.print("false");
    }
    out.print("){");
    // A null statement array gives an empty loop body.
    if (_statements != null) {
      for (Statement statement : _statements) {
        if (testGetter(statement)) {
          statement.write(out, indentation + 1);
        }
      }
    }
    addIndentation(out, indentation);
    out.print("}");
  }
}
