/*
 * Writes a variable's initial value in one of two forms. One is a single expression. The other is
 * a braced, comma-separated list of nested initializers, so array initializers can nest to any
 * depth, as in {{1, 2}, {3}}.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class VariableInitializer extends JavaEmitter implements CodeEmitter {

  private Expression _expression = null;
  private VariableInitializer[] _variable_initializers = null;

  public VariableInitializer(Expression expression) {
    _expression = expression;
  }

  public VariableInitializer(VariableInitializer[] variable_initializers) {
    _variable_initializers = variable_initializers;
  }

  @Override
  public void write(PrintWriter out, int indentation) {
    // Each constructor fills only one field. An initializer built with a null expression therefore
    // falls through to the list branch.
    if (_expression != null) {
      _expression.write(out, indentation);
    } else {
      out.print("{");
      emitCommaSeperatedList(out, _variable_initializers);
      out.print("}");
    }
  }
}
