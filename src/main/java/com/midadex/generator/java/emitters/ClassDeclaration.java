/*
 * Writes a class header from its modifiers, name, optional superclass and interfaces, then writes
 * each field declaration between the braces. getClassName exposes the name's text to
 * CompilationUnit.getClassPath.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class ClassDeclaration extends JavaEmitter  implements CodeEmitter {

    Modifier[] _modifiers = null;
    Identifier _className = null;
    ClassName  _extendedClass = null;
    InterfaceName[] _interface_names = null;
    FieldDeclaration[] _field_declarations = null;

    public ClassDeclaration(Modifier[] modifiers,
            Identifier className, ClassName extendedClass,
            InterfaceName[] interfaceNames,
            FieldDeclaration[] fieldDeclarations) {

        _modifiers = modifiers;
        _className = className;
        _extendedClass = extendedClass;
        _interface_names = interfaceNames;
        _field_declarations = fieldDeclarations;

    }

    /** 
     * Overridden in ClassDeclaration class.
     * Example:
    // beaninfo
     *
     * public class JLabelBeanInfo extends ComponentBeanInfo {
     *
     * // methods
     * }
     */
    public void write(PrintWriter out, int indentation) {

        // Modifiers are joined by single spaces and the header adds " class ", so modifiers
        // [public] and name Foo give "public class Foo".
        super.emitCommaSeperatedList(out, _modifiers);
        out.print(" class ");
        // No null check is made here, so a class name is required for writing.
        _className.write(out, indentation);

        if (_extendedClass != null) {
            out.print(" extends ");
            _extendedClass.write(out, indentation);
        }

        if (_interface_names != null) {
            // An empty interface array is treated like null, so a bare " implements " is never
            // written.
            if (_interface_names.length != 0) {
                out.print(" implements ");
                super.emitCommaSeperatedList(out, _interface_names);
            }
        }

        out.println(" {");
        out.println();

        // The field array is not null-checked, so it must be given, though it may be empty; each
        // field is written at the class's own indentation.
        for ( FieldDeclaration fieldDeclaration : _field_declarations ) {
            fieldDeclaration.write(out, indentation);            
        } /* end for */

        out.println();
        out.println(" }");
    }

    public String getClassName() {
        // Returns "" when no name was given, rather than null.
        String result = "";
        if (_className != null) {
            result = _className.getText();
        }
        return result;
    }

}
