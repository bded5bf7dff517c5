/*
 * Writes a variable or field declaration as its modifiers, each followed by a space, then the type
 * and a space, then the declarators passed to the inherited emitCommaSeperatedList helper, closed
 * by a semicolon.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class VariableDeclaration extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    private Modifier[] _modifier = null;
    private Type _type = null;
    private VariableDeclarator[] _variable_declarators = null;


    public VariableDeclaration(Modifier[] modifier, Type type, VariableDeclarator[] variableDeclarators)
    {
        _modifier = modifier;
        _type = type;
        _variable_declarators = variableDeclarators;
    }


    public void write(PrintWriter out, int indentation)
    {
        // Modifiers and type are optional: a null array or type is simply left out, but the
        // semicolon is always written.
        if (_modifier != null)
        {
            for (Modifier modifier : _modifier)
            {
                modifier.write(out, indentation);
                out.print(" ");
            }
        }
        
        if (_type != null)
        {
            _type.write(out, indentation);
            out.print(" ");
        }

        emitCommaSeperatedList(out, _variable_declarators);
        out.print(";");
    }
}
