/*
 * Writes a whole source file: the package statement, a blank line and the imports, then a blank
 * line and the type declarations, skipping any part that is null. getClassPath combines
 * getPackageName with the class name found in the type declarations to form the fully qualified
 * name.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class CompilationUnit extends JavaEmitter implements CodeEmitter {

    PackageStatement _package_statement = null;
    ImportStatement[] _import_statements = null;
    TypeDeclaration[] _type_declarations = null;

    public CompilationUnit(PackageStatement packageStatement,
            ImportStatement[] importStatements,
            TypeDeclaration[] typeDeclarations) {

        _package_statement = packageStatement;
        _import_statements = importStatements;
        _type_declarations = typeDeclarations;
    }

    /**
     * Overridden in CompilationUnit class.
     */
    public void write(PrintWriter out, int indentation) {

        if (_package_statement != null) {
            // Children are written one indentation level deeper than the level passed in.
            _package_statement.write(out, indentation + 1);
        }

        if (_import_statements != null) {
            // The blank line appears only when an import array is present, even if it is empty.
            out.println();
            for (ImportStatement importStatement : _import_statements ) {
                importStatement.write(out, indentation + 1);
            } /* end for */
        }

        if (_type_declarations != null) {

            out.println();

            for ( TypeDeclaration type : _type_declarations ) {
                type.write(out, indentation + 1);
            }
        }
    }

    public String getClassPath() {

        String packageName = getPackageName();

        // TODO in array, get the class based on class or interface*
        String className = "UNKNOWN";
        // With no usable declarations the class name stays "UNKNOWN".
        if (testGetter(_type_declarations)) {

            // Each pass overwrites className, so with several declarations the last one's class
            // name wins.
            for ( TypeDeclaration type : _type_declarations) {
                ClassDeclaration classDecl = type.getClassDeclaration();
                className = classDecl.getClassName();
            }
        }

        // Example: package "a.b" and class "C" give "a.b.C". With no package statement the result
        // is "C".
        return packageName.length() == 0 ? className : packageName + "." + className;
    }

    public String getPackageName() {
        String result = "";
        if (_package_statement != null) {
            // Returns "" when there is no package statement, which makes getClassPath return the
            // bare class name.
            result = _package_statement.getName();
        }
        return result;
    }
}
