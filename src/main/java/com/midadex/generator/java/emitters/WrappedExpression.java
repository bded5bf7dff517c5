/*
 * Writes one expression inside parentheses to force grouping. If testGetter rejects the
 * expression, nothing is printed, not even the parentheses.
 */
package com.midadex.generator.java.emitters;

import java.io.PrintWriter;

public class WrappedExpression extends Expression {
  private Expression _expression = null;

  public WrappedExpression(Expression expression) {
    testSetter(expression);
    _expression = expression;
  }

  @Override
  public void write(PrintWriter out, int indentation) {
    if (testGetter(_expression)) {
      out.print("(");
      _expression.write(out, indentation);
      out.print(")");
    }
  }
}
