/*
 * Writes a package declaration of the form "package a;" at the given indentation, and exposes the
 * package name text through getName.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class PackageStatement extends com.midadex.generator.java.definitions.JavaEmitter 
    implements CodeEmitter
{
    private PackageName _package_name = null;
    
    
    public PackageStatement(PackageName package_name)
    {
        _package_name = package_name;
    }

    public void write(PrintWriter out, int indentation)
    {
        // With no package name nothing at all is written, not even the indentation.
        if (_package_name != null)
        {
            addIndentation(out, indentation);
            out.print("package ");
            _package_name.write(out, indentation);
            out.print(";");
        }
    }    


    public String getName()
    {
        // Returns the empty string when no package name was given.
        String result = "";
        
        if (_package_name != null)
        {
            result = _package_name.getName();
        }
        
        return(result);
    }
}
