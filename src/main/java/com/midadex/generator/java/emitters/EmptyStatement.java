/*
 * Writes a lone ";" statement.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class EmptyStatement extends JavaEmitter implements CodeEmitter {

    /*
     * Overridden in EmptyStatement class.
     * @see com.midadex.framework.code.generation.CodeEmitter#write(java.io.PrintWriter, int)
     */
    public void write(PrintWriter out, int indentation) {
        // No indentation or newline is written, so the caller decides where the semicolon sits.
        out.print(";");
    }

}
