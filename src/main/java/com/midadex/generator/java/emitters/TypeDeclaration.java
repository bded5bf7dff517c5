/*
 * Writes a top-level type declaration: its doc comments first, then either a class or an interface
 * declaration. A class takes precedence when both are set, though each constructor sets only one.
 * getClassDeclaration exposes the class part, which is null for an interface.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class TypeDeclaration extends com.midadex.generator.java.definitions.JavaEmitter implements CodeEmitter
{
    Comment[] _doc_comment = null;
    ClassDeclaration _class_declaration = null;
    InterfaceDeclaration _interface_declaration = null;


    public TypeDeclaration(Comment[] comments, ClassDeclaration classDeclaration)
    {
        _doc_comment = comments;
        _class_declaration = classDeclaration;
    }


    public TypeDeclaration(Comment[] docComment, InterfaceDeclaration interfaceDeclaration)
    {
        _doc_comment = docComment;
        _interface_declaration = interfaceDeclaration;
    }
    

    public void write(PrintWriter out, int indentation)
    {
        if (_doc_comment != null)
        {
            // Comments are written one level deeper than the declaration's own indentation.
            for (Comment comment : _doc_comment)
            {
                comment.write(out, (indentation + 1));
            }
        }
        if (_class_declaration != null)
        {
            addIndentation(out, indentation);
            // The padding uses the current level, while the declaration receives indentation + 1;
            // e.g. at indentation 0 it is padded at 0 and passed 1.
            _class_declaration.write(out, (indentation + 1));
        }
        else
        {
            if (_interface_declaration != null)
            {
                addIndentation(out, indentation);
                _interface_declaration.write(out, (indentation + 1));
            }
        }
    }


    public ClassDeclaration getClassDeclaration()
    {
        return(_class_declaration);
    }
}
