/*
 * Writes its digit text exactly as given, with no indentation.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class DecimalDigits extends JavaEmitter implements CodeEmitter {

    private String _text = null;

    public DecimalDigits(String text) {
        _text = text;
    }

    /*
     * Overridden in DecimalDigits class.
     * @see com.midadex.framework.code.generation.CodeEmitter#write(java.io.PrintWriter, int)
     */
    public void write(PrintWriter out, int indentation) {
        // When testGetter rejects the text, nothing is written.
        if (testGetter(_text)) {
            out.print(_text);
        }
    }

}
