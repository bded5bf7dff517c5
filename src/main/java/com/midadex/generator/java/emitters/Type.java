/*
 * Wraps a TypeSpecifier and writes it unchanged. The specifier carries the name, generic arguments
 * and array dimension, and it must be non-null when write runs.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class Type extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    private TypeSpecifier _type_specifier = null;
    
    
    public Type(TypeSpecifier typeSpecifier)
    {
        _type_specifier = typeSpecifier;
    }


    public void write(PrintWriter out, int indentation)
    {
        _type_specifier.write(out, indentation);
    }
}
