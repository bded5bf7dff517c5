/*
 * Writes the bytes gathered in a ByteArrayOutputStream as indented text. The stream is stored, not
 * copied, so each call to write decodes whatever the stream holds at that moment.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.log.CoreLogger;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class ByteArrayEmitter extends JavaEmitter implements CodeEmitter {

    private ByteArrayOutputStream _baos;

    public ByteArrayEmitter(ByteArrayOutputStream baos) {
        _baos = baos;
    }

    /*
     * Overridden in ByteArrayEmitter class.
     * @see com.midadex.framework.code.generation.CodeEmitter#write(java.io.PrintWriter, int)
     */
    public void write(PrintWriter out, int indentation) {
        String text = null;
        try {
            // Decoding is repeated on every write, so bytes added to the stream after construction
            // still appear in the output.
            text = new String(_baos.toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch is not reached in
            // practice.
            CoreLogger.captureException(e);
        }

        // Only the start of the text is indented; line breaks inside the decoded bytes are printed
        // as they stand.
        addIndentation(out, indentation);
        out.print(text);
    }
}
