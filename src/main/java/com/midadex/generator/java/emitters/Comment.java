package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class Comment extends JavaEmitter implements CodeEmitter {

    private CommentType _type = null;
    private String _text = null;

    public Comment(CommentType type, String text) {
        _type = type;

        // Hack fix: turn escaped newlines into real ones
        if (text.contains("\\n")) {
            text = text.replace("\\n", "\n");
        }
        // Hack fix - End

        _text = text;
    }

    /**
     * Overridden in Comment class.
     */
    public void write(PrintWriter out, int indentation) {

        addIndentation(out, indentation);

        if (_type == CommentType.BLOCK_COMMENT) {

            out.print("/*");
            out.print(_text);
            out.print("*/");

        } else if (_type == CommentType.LINE_COMMENT) {

            // The addIndentation after the text starts the next line, which ends the comment.
            out.print("//");
            out.print(_text);

            addIndentation(out, indentation);

        } else if (_type == CommentType.MULILINE_COMMENT) {

            out.print("/*");
            out.print(_text);
            out.println("*/");
        }
    }

}
