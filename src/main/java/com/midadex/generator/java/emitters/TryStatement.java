/*
 * Writes a try statement as the keyword, the try block, each catch clause, and an optional finally
 * clause. When an empty catch array is given, a catch of java.lang.Exception with a parameter
 * named dummy is synthesized, so the output still has a handler.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class TryStatement extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    private Statement _tryBlockStatement = null;
    private CatchStatement[] _catchStatements = null;
    private Statement _finallyStatement = null;
    

    public TryStatement(Statement tryBlockStatement, CatchStatement[] catchStatements, Statement finallyStatement)
    {
        _tryBlockStatement = tryBlockStatement;
        _catchStatements = catchStatements;
        _finallyStatement = finallyStatement;
    }   

    public void write(PrintWriter out, int indentation)
    {
        addIndentation(out, indentation);
        out.print("try");
        // A try block rejected by testGetter is replaced by an empty {} block followed by a line
        // break.
        if (testGetter(_tryBlockStatement) )
        {
            _tryBlockStatement.write(out, indentation);
        } 
        else
        {
            out.println("{} ");
        }
        // When testGetter rejects the catch array, no catch clause is written. The synthesized
        // clause needs an accepted array of length 0.
        if (testGetter(_catchStatements) )
        {
            for(CatchStatement catchStatement : _catchStatements) 
            {
                catchStatement.write(out, indentation);
            }
            if (_catchStatements.length == 0)
            {
                // No catch clauses given: emit a catch of java.lang.Exception with a dummy parameter.
                // The dummy type has zero dimension
                Type exceptionType = new Type(
                    new TypeSpecifier(
                        new ClassName(
                            new Identifier("java.lang.Exception")), 0));
                // The dummy variable has no dimension
                Parameter parm = new Parameter(exceptionType, 0, new Identifier("dummy"));
                CatchStatement catchStatement = new CatchStatement(parm, null);
                catchStatement.write(out, indentation);
            }
        }    
        // The finally clause is emitted only for a non-null statement, and the keyword is followed
        // directly by that statement's own output.
        if (_finallyStatement != null)
        {
            out.print("finally");
            _finallyStatement.write(out, indentation);
        }
    }    
}
