/*
 * Models one statement of generated code as optional comments plus at most one inner construct,
 * chosen by the constructor that built it. Each working constructor stores its argument in its own
 * field and leaves the others null, and several other constructors always throw
 * NotImplementedException. write indents, prints the comments, then delegates to the first
 * non-null field in a fixed priority order, so only that construct is emitted.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.utilities.exception.NotImplementedException;

import java.io.PrintWriter;

public class Statement extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    private ReturnStatement _return_statement;
    private VariableDeclaration _variableDeclaration = null;
    private Expression _expression = null;
    private IfStatement _if_statement = null;
    private WhileStatement _while_statement = null;
    private StatementBlock _statement_block = null;
    private TryStatement _try_statement = null;
    private EmptyStatement _empty_statement = null;
    /**
     * Comments written ahead of the construct; null means none are emitted.
     */
    private Comment[] _comments = null;
    private ThrowStatement _throw_statement = null;
    private ForStatement _for_statement;


    /**
     * Unlike the other working constructors, this one stores the declaration without a testSetter
     * call.
     */
    public Statement(Comment[] comments_opt, VariableDeclaration variableDeclaration)
    {  
        _comments = comments_opt;
        _variableDeclaration = variableDeclaration;
    }

    
    public Statement(Comment[] comments_opt, Expression expression)
    {  
        _comments = comments_opt;
        _expression = expression;
        // testSetter runs on the argument after it is stored, and most other working constructors
        // repeat this pattern.
        testSetter(expression);
    }


    public Statement(Comment[] comments_opt, StatementBlock statementBlock)
    {  
        _comments = comments_opt;
        _statement_block = statementBlock;
        testSetter(statementBlock);
    }


    public Statement(Comment[] comments_opt, IfStatement ifStatement)
    {
        _comments = comments_opt;
        _if_statement = ifStatement;
        testSetter(ifStatement);
    }


    /**
     * Do, switch, synchronized, labeled, break and continue forms are not modelled: each of these
     * constructors always throws NotImplementedException.
     */
    public Statement(Comment[] comments_opt, DoStatement doStatement)
    {
        throw new NotImplementedException();
    }


    public Statement(Comment[] comments_opt, WhileStatement whileStatement)
    {  
        _comments = comments_opt;
        _while_statement = whileStatement;
        testSetter(whileStatement);
    }


    public Statement(Comment[] comments_opt, ForStatement forStatement)
    {  
        _comments = comments_opt;
        _for_statement = forStatement;
        testSetter(forStatement);
    }


    public Statement(Comment[] comments_opt, TryStatement tryStatement)
    {  
        _comments = comments_opt;
        _try_statement = tryStatement;
        testSetter(tryStatement);
    }
    
    
    public Statement(Comment[] comments_opt, SwitchStatement switchStatement)
    {  
        throw new NotImplementedException();
    }


    public Statement(Comment[] comments_opt, SynchronizedStatement synchronizedStatement)
    {  
        throw new NotImplementedException();
    }


    public Statement(Comment[] comments_opt, ReturnStatement returnStatement)
    {
        _comments = comments_opt;
        _return_statement = returnStatement;  
        testSetter(returnStatement);
    }


    public Statement(Comment[] comments_opt, ThrowStatement throwStatement)
    {
        _throw_statement = throwStatement;  
    }


    public Statement(Comment[] comments_opt, Identifier identifier, Statement statement)
    {
        throw new NotImplementedException();
    }


    public Statement(Comment[] comments_opt, BreakStatement breakStatement)
    {
        throw new NotImplementedException();
    }


    public Statement(Comment[] comments_opt, ContinueStatement continueStatement)
    {  
        throw new NotImplementedException();
    }


    public Statement(Comment[] comments_opt, EmptyStatement emptyStatement)
    {
        _comments = comments_opt;   
        // Here testSetter runs before the assignment, the reverse of the other constructors. The
        // stored value is the same either way.
        testSetter(emptyStatement);
        _empty_statement = emptyStatement;
    }


    public void write(PrintWriter out, int indentation)
    {
        // Indentation is written once before anything else, so the comments and the chosen
        // construct follow it.
        addIndentation(out, indentation);
        
        if (_comments != null)
        {
            for (Comment comment : _comments)
            {
                comment.write(out, indentation);
            }
        }
        
        // Fields are checked in a fixed order: return, throw, for, empty, block, try, while, if,
        // declaration, expression. Each constructor sets one field, so at most one branch matches.
        // When all are null, only the indentation and comments are written.
        if (_return_statement != null)
        {
            _return_statement.write(out, indentation);
        }
        else if (_throw_statement != null)
        {
            _throw_statement.write(out, indentation);
        }
        else if (_for_statement != null)
        {
            _for_statement.write(out, indentation);
        }
        else if (_empty_statement != null)
        {
            _empty_statement.write(out, indentation);
        }   
        else if (_statement_block != null)
        {
            _statement_block.write(out, indentation);
        }
        else if (_try_statement != null)
        {
            addIndentation(out, indentation);
            _try_statement.write(out, indentation);
        } 
        else if (_while_statement != null)
        {
            addIndentation(out, indentation);
            _while_statement.write(out, indentation);
            out.println(";");
        }   
        else if (_if_statement != null)
        {
            addIndentation(out, indentation);
            _if_statement.write(out, indentation);
        }
        else if (_variableDeclaration != null)
        {
            // VariableDeclaration writes its own trailing semicolon, so, unlike in the expression
            // branch, none is added here.
            _variableDeclaration.write(out, indentation);
        }        
        else if (_expression != null)
        {
            // An expression statement gets its semicolon here, e.g. a MethodExpression for foo(x)
            // becomes foo(x);.
            _expression.write(out, indentation);
            out.print(";");
        }
    }
    
    
    /**
     * True only for a statement built from an IfStatement, since only that constructor sets this
     * field.
     */
    public boolean isIfStatement()
    {
        return (_if_statement != null);
    }
    
    
}
