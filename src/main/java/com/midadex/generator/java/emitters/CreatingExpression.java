/*
 * Writes object and array creation expressions. The constructor used picks the form: class name
 * with dimensions and an initializer, class name with arguments, or a type specifier with
 * dimension expressions. write checks the type specifier first, then uses _mode to choose between
 * the two class-name forms.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.log.CoreLogger;
import com.midadex.framework.utilities.exception.NotImplementedException;

import java.io.PrintWriter;

public class CreatingExpression extends Expression implements CodeEmitter  {

    private ClassName  _class_name = null;
    private int        _dimension = 0;
    private VariableInitializer _variableInitializer = null;
    /**
     * Set to 1 by the dimension constructor and 2 by the argument constructor; the type-specifier
     * constructor leaves it at 0.
     */
    private int        _mode = 0;
    private Arglist    _arglist = null;

    private TypeSpecifier _type_specifier;
    private Expression[] _expressions;

    public CreatingExpression(ClassName className, int dimension,
            VariableInitializer variableInitializer) {

        _class_name = className;
        _dimension = dimension;
        _variableInitializer = variableInitializer;
        _mode = 1;
    }

    public CreatingExpression(ClassName className, Arglist arglist) {

        _class_name = className;
        _arglist = arglist;
        _mode = 2;
    }

    /*
     * Mode3
     * Example:
     * new ArrayList<Properties> ()[dimensionNumber]
     */
    public CreatingExpression(TypeSpecifier typeSpecifier, Expression[] expressions) {
        // This form leaves _class_name null and _mode at 0, so write reaches only the
        // type-specifier branch.
        _type_specifier   = typeSpecifier;
        _expressions      = expressions;
    }

    public CreatingExpression(Expression expression) {
        throw new NotImplementedException();
    }

    /*
     * Overridden in CreatingExpression class.
     * @see com.midadex.framework.code.generation.CodeEmitter#write(java.io.PrintWriter, int)
     */
    public void write(PrintWriter out, int indentation) {
        
        // This branch wins whenever a type specifier is set, and returns before the class-name
        // forms are tried.
        if (testGetter(_type_specifier)) {
            // Example:
            // List<Component>[] pages = new List[nPages+1];
            out.print("new ");
            _type_specifier.write(out, indentation);

            if (_expressions != null) {

                if (_expressions.length == 0) {
                  // Example:
                  // cbActionLabels[i] = new JComboBox();
                    out.print("()");

                } else {
                  // Each expression becomes one dimension. Example: [n, m] writes "[n][m]", and
                  // [n, null] writes "[n][]".
                  for ( Expression expression : _expressions) {
                    out.print("[");
                    if (testGetter(expression)) {
                      expression.write(out, indentation);
                    }
                    out.print("]");
                  } /* end for */
                }

            } else {
                // A null expression array writes "()", the same as an empty one.
                out.print("()");
            }

            return;
        }

        if (_class_name != null ) {

            if (_mode == 1) {

               out.print("new ");
               _class_name.write(out, indentation);
               // One "[]" per dimension: class int with dimension 2 writes "new int[][]", followed
               // by the initializer if there is one.
               for (int i = 0; i < _dimension; i++ ) {
                   out.print("[]");
               }

               if (testGetter(_variableInitializer)) {
                   _variableInitializer.write(out, indentation);
               }
            } else if (_mode == 2) {

               out.print("new ");
               _class_name.write(out, indentation);
               out.print("(");
               // In mode 2 the argument list must not be null, because it is written without a
               // check.
               _arglist.write(out, indentation);
               out.print(")");
            }

        } else {
            // Nothing is written in this case; the missing name is only logged.
            CoreLogger.info("CreatingExpression/Class name is NULL");
        }
    }

}
