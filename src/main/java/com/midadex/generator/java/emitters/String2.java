package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class String2 extends Expression implements CodeEmitter
{
    private String _string = null;
    
    
    public String2(String string)
    {
        _string = string;
    }

    public void write(PrintWriter out, int indentation)
    {
        out.print('"');
        if (_string != null)
        {
            // Backslashes are escaped before quotes. Reversing the order would double the
            // backslash added for each quote. Example: a"b becomes a\"b. Line breaks, which a
            // literal may not hold, become \n and \r.
            out.print(_string.replace("\\", "\\\\").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r"));
        }
        out.print('"');
    }    
}
