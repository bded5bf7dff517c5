/*
 * Holds an array of parameters and writes them by handing the whole array to the inherited
 * emitCommaSeperatedList helper. The indentation is not passed on.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class ParameterList extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    private Parameter[] _parameters = null;


    public ParameterList(Parameter[] parameters)
    {  
        _parameters = parameters;
    }

    public void write(PrintWriter out, int indentation)
    {  
        emitCommaSeperatedList(out, _parameters);
    }    
}
