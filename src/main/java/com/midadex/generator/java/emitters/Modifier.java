/*
 * Holds one modifier's text and writes it verbatim, ignoring indentation. VariableDeclaration
 * prints the space after each modifier, so none is added here.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class Modifier extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    private String _text;
    
    
    public Modifier(String modifierText)
    {
        _text = modifierText;
    }

    public void write(PrintWriter out, int indentation)
    {
        out.print(_text);
    }
}
