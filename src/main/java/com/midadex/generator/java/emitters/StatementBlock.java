/*
 * Writes a brace-delimited block whose statements are written one indentation level deeper than
 * the block itself.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class StatementBlock extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    private Statement[] _statements = null;

    
    public StatementBlock(Statement[] statements)
    {
        _statements = statements;
    }
    
    public void write(PrintWriter out, int indentation)
    {
        out.print("{");
 
        if (_statements != null)
        {
            for(Statement statement : _statements) 
            {
                // Each entry is written only if testGetter accepts it, at indentation + 1; e.g. a
                // block at level 2 writes its statements at level 3.
                if (testGetter(statement) )
                {
                    statement.write(out, indentation + 1);
                }
            }
        }
        // The closing brace is indented to the block's own level.
        addIndentation(out, indentation);
        out.print("}");
    }
    
    public Statement[] getStatements()
    {
        return(_statements);
    }
}
