/*
 * Writes a catch clause as "catch (", the parameter, ")", and then the body. Both parts are
 * optional, and a missing body is replaced by an empty block.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class CatchStatement extends JavaEmitter  implements CodeEmitter {

    private Parameter _parameter = null;
    private Statement _statement = null;

    public CatchStatement(Parameter parameter, Statement statement) {
        _parameter = parameter;
        _statement = statement;
    }

    /*
     * Overridden in CatchStatement class.
     * @see com.midadex.framework.code.generation.CodeEmitter#write(java.io.PrintWriter, int)
     */
    public void write(PrintWriter out, int indentation) {
        
        out.print("catch (");

        if (testGetter(_parameter)) {
            _parameter.write(out, indentation);
        }

        // No space is written before the body, so the result reads "catch (E e){...}" unless the
        // statement starts with its own spacing.
        out.print(")");

        if (testGetter(_statement)) {
            _statement.write(out, indentation);

        } else {
            // Without a body statement, "{}" still leaves a syntactically complete catch clause.
            out.print("{}");
        }

    }
}
