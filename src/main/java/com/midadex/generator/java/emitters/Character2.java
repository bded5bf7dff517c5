/*
 * The constructor ignores its char argument and write always throws NotImplementedException, so
 * this emitter produces no output.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.utilities.exception.NotImplementedException;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class Character2 extends JavaEmitter implements CodeEmitter  {

    /**
     * The argument is not stored, so nothing about the character survives construction.
     */
    public Character2(char c) {

    }

    /*
     * Overridden in Character2 class.
     * @see com.midadex.framework.code.generation.CodeEmitter#write(java.io.PrintWriter, int)
     */
    public void write(PrintWriter out, int indentation) {
        // Any parent emitter that writes this child fails here too, including toString.
        throw new NotImplementedException();
    }
}
