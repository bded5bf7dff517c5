/*
 * Writes a type reference as a class or interface name, then any generic arguments in angle
 * brackets, then one [] pair per array dimension. A class name wins if both are set, though each
 * constructor sets only one.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class TypeSpecifier extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    private ClassName _class_name = null;
    private InterfaceName _interface_name = null;
    private int _dimension = 0;
    private ClassName[] _templateClasses = null;


    public TypeSpecifier(ClassName className, int dimension)
    {
        _class_name = className;
        _dimension = dimension;
    }


    public TypeSpecifier(ClassName className, int dimension, ClassName[] templates)
    {
        _class_name = className;
        _dimension = dimension;
        _templateClasses = templates;
    }


    public TypeSpecifier(InterfaceName interfaceName, int dimension)
    {
        _interface_name = interfaceName;
        _dimension = dimension;
    }


    public void write(PrintWriter out, int indentation)
    {
        if (_class_name != null)
        {
            _class_name.write(out, indentation);
        }
        else if (_interface_name != null)
        {
            _interface_name.write(out, indentation);
        }
        // Angle brackets are written only for a non-empty template array, so both null and length
        // 0 give a plain name.
        if ((_templateClasses != null) && (_templateClasses.length != 0))
        {
            out.print("<");                
            emitCommaSeperatedList(out, _templateClasses);
            out.print(">");                
        }
        // A dimension of 0 or less writes no brackets; e.g. List with template String and
        // dimension 2 gives List<String>[][].
        for (int i=0; i<_dimension; i++)
        {
            out.print("[]");
        }
    }
}
