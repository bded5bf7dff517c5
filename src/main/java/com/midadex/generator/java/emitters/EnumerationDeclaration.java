package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class EnumerationDeclaration extends JavaEmitter  implements CodeEmitter {

    Modifier[] _modifiers = null;
    Identifier _enumName = null;
    InterfaceName[] _interface_names = null;
    Identifier[] _names = null;
    private MethodDeclaration[] _methods;

    /**
     * 
     * @param modifiers
     * @param enumName
     * @param interfaceNames
     * @param names
     * @param methods
     */
    public EnumerationDeclaration(Modifier[] modifiers, Identifier enumName,
            InterfaceName[] interfaceNames, Identifier[] names, MethodDeclaration[] methods) {

        _modifiers = modifiers;

        _enumName = enumName;
        _interface_names = interfaceNames;
        _names = names;
        _methods = methods;
    }

    /**
     * Overridden in EnumerationDeclaration class.
     * Example:
    // deletion operation type
    public enum DeleteOperationType
    {
         IGNORE, FAIL, RESTRICT, CASCADE, SETNULL, SETDEFAULT;
    }
    */
    public void write(PrintWriter out, int indentation) {

        super.emitCommaSeperatedList(out, _modifiers );

        out.print(" enum ");
        // _enumName must be non-null.
        _enumName.write(out, indentation);

        // The clause is written only when there is at least one interface.
        if (_interface_names != null && _interface_names.length != 0) {
            out.print(" implements ");
            super.emitCommaSeperatedList(out, _interface_names);
        }

        out.println(" {");

        // Constants come before the methods, since Java requires the constants to open an enum
        // body.
        super.emitCommaSeperatedList(out, _names);
        
        // Methods are optional and are written at the enum's own indentation, after the ";" that
        // ends the constants.
        if (_methods != null) {
            out.println(";");
            for ( MethodDeclaration method : _methods ) {
                method.write(out , indentation);
            } /* end for */
        }

        out.println( " }");
    }

}
