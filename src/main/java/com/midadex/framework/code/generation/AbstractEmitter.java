package com.midadex.framework.code.generation;

import com.midadex.framework.log.CoreLogger;

import java.io.PrintWriter;

/**
 * Base of the emitters: indentation and the checks on the parts an emitter holds.
 */
public abstract class AbstractEmitter {

    private static final String INDENTATION = "    ";

    /**
     * Writes a line break, then the indentation of the level.
     */
    protected void addIndentation(PrintWriter out, int level) {
        out.println();
        for (int i = 0; i < level; i++) {
            out.print(INDENTATION);
        }
    }

    /**
     * Reports a null part through CoreLogger; never throws.
     */
    protected void testSetter(Object value) {
        if (value == null) {
            CoreLogger.warning(getClass().getName() + " : null part set");
        }
    }

    /**
     * @return true for a part that can be written, that is a non-null one.
     */
    protected boolean testGetter(Object value) {
        return value != null;
    }
}
