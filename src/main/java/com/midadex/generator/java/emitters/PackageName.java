/*
 * Wraps one identifier as a package name. write delegates to the identifier, and getName returns
 * its text, or an empty string when no identifier was given. The two-part constructor always
 * throws NotImplementedException.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.utilities.exception.NotImplementedException;

import java.io.PrintWriter;

public class PackageName extends com.midadex.generator.java.definitions.JavaEmitter
     implements CodeEmitter
{
    private Identifier _identifier = null;

    
    public PackageName(Identifier identifier)
    {
        _identifier = identifier;
    }

    public PackageName(PackageName package_name, Identifier identifier)
    {
        throw new NotImplementedException();
    }
    

    public void write(PrintWriter out, int indentation)
    {
        _identifier.write(out, indentation);
    }    

    
    public String getName()
    {
        // Defaults to the empty string, so a missing identifier never yields null.
        String result = "";
        
        if (_identifier != null)
        {
            result = _identifier.getText();
        }
        
        return(result);
    }


}
