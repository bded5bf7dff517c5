/*
 * Writes a constructor as indented modifiers, the name, the parenthesised parameter list and then
 * either the body block or a closing ";".
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class ConstructorDeclaration extends JavaEmitter implements CodeEmitter {

    private Modifier[]  _modifiers = null;
    private Identifier  _identifier = null;
    private ParameterList _parameter_list = null;
    private StatementBlock _statement_block = null;

    public ConstructorDeclaration(Modifier[] modifiers, Identifier identifier,
            ParameterList parameterList, StatementBlock statementBlock) {

        _modifiers = modifiers;
        _identifier = identifier;
        _parameter_list = parameterList;
        _statement_block = statementBlock;

    }

    /**
     * Overridden in ConstructorDeclaration class.
     * Example:
    // constructor
     * public JLabelBeanInfo() {
     *     super(JLabel.class, icon, iconAdvanced);
     * }
     */
     public void write(PrintWriter out, int indentation) {

        addIndentation(out, indentation);

        if (_modifiers != null) {
            for ( Modifier modifier : _modifiers) {
                // The comparison is by reference to the first element, so a space goes before
                // every modifier that is not that same object; [public, static] writes "public
                // static".
                if (modifier != _modifiers[ 0 ]) {
                    out.print(" " );
                }

                modifier.write(out, indentation);
            } /* end for */
            // This trailing space separates the last modifier from the constructor name.
            out.print(" ");
        }

        // The identifier must not be null; an empty one is written as DUMMY, so the output still
        // has a constructor name.
        if ( _identifier.getLength() == 0 ) { // hack fix
            out.print("DUMMY");
        } else {
            _identifier.write(out, indentation );
        }

        out.print("(");

        if (_parameter_list != null ) {
            _parameter_list.write(out, indentation);
        }

        out.print(")");

        // Without a body the declaration ends with ";". Example: public Foo(int x) followed by the
        // block, or "public Foo(int x);".
        if (_statement_block != null ) {
            _statement_block.write(out, indentation);
        } else {
            out.print(";" );
        }
    }

}
