/*
 * Writes one formal parameter as its type, then the dimension through the inherited addDimension,
 * then a space and the identifier.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class Parameter extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    private Type _type;
    private int _dimension;
    private Identifier _identifier;


    public Parameter(Type type, int dimension, Identifier identifier)
    {  
        _type = type;
        _dimension = dimension;
        _identifier = identifier;
        // Only the type goes through testSetter at construction; dimension and identifier are
        // stored unchecked.
        testSetter(_type);
    }

    public void write(PrintWriter out, int indentation)
    {
        if (testGetter(_type))
        {
            _type.write(out, indentation);
            addDimension(out, _dimension);
        }
        // The space and identifier are written only when the type also passes testGetter.
        if (testGetter(_type))
        {
            out.print(" ");
            _identifier.write(out, indentation);
        }
    }    
}
