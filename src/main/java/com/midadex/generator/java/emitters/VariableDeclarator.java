/*
 * Writes a Java variable declarator: the identifier, then a bracket suffix, then an optional " = "
 * initializer. One constructor gives a dimension count and the other gives index expressions. When
 * indexes are given, _dimension keeps its default of zero and write never reads it.
 */
package com.midadex.generator.java.emitters;

import java.io.PrintWriter;

public class VariableDeclarator extends Expression {
  private Expression _identifier;
  private int _dimension;
  private VariableInitializer _variable_initializer;
  private Expression[] _indexes = null;

  public VariableDeclarator(
      Expression identifier, int dimension, VariableInitializer variable_initializer) {
    _identifier = identifier;
    _dimension = dimension;
    _variable_initializer = variable_initializer;
  }

  // Declarator with explicit index expressions instead of a plain dimension count
  public VariableDeclarator(
      Expression identifier, Expression[] indexes, VariableInitializer variable_initializer) {
    _identifier = identifier;
    _indexes = indexes;
    _variable_initializer = variable_initializer;
  }

  @Override
  public void write(PrintWriter out, int indentation) {
    // Brackets belong to the identifier branch, so if testGetter rejects the identifier, only the
    // initializer part is written.
    if (testGetter(_identifier)) {
      _identifier.write(out, indentation);
      // The index list takes priority over the dimension count. An index that testGetter rejects
      // still prints its brackets, left empty, so {i, rejected} gives name[i][].
      if (_indexes != null) {
        for (Expression expression : _indexes) {
          out.print("[");
          if (testGetter(expression)) {
            expression.write(out, indentation);
          }
          out.print("]");
        }
      } else {
        addDimension(out, _dimension);
      }
    }
    if (_variable_initializer != null) {
      out.print(" = ");
      _variable_initializer.write(out, indentation);
    }
  }
}
