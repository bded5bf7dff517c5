/*
 * Writes a static initializer as the keyword static followed directly by its statement block with
 * no space, giving static{...}.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

class StaticInitializer extends com.midadex.generator.java.definitions.JavaEmitter 
    implements CodeEmitter
{
    private final StatementBlock _statement_block;

    
    public StaticInitializer(StatementBlock statementBlock)
    {
        _statement_block = statementBlock;
    }

    public void write(PrintWriter out, int indentation)
    {
        out.print("static");
        // The block must be non-null, since write calls it without a check.
        _statement_block.write(out, indentation);
    }
}
