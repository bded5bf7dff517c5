/*
 * Writes a method declaration in this order: comments, modifiers, return type, name and parameter
 * list. After the parameters comes either the statement block or, when no block is held, a
 * semicolon.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class MethodDeclaration extends JavaEmitter implements CodeEmitter {
	
	private Modifier[] _modifiers;
	private Type _type;
	private Identifier _name;
	private ParameterList _parameter_list;
	private StatementBlock _statement_block;
	private Comment[] _comment;
	
	
	public MethodDeclaration(Modifier[] modifiers, Type type, Identifier name, ParameterList parameter_list, StatementBlock statement_block, Comment comment[]) {
		_modifiers = modifiers;
		_type = type;
		_name = name;
		_parameter_list = parameter_list;
		_statement_block = statement_block;
		_comment = comment;
	}


	@Override
	public void write(PrintWriter pw, int indentation) {
		addIndentation(pw, indentation);
		// All comments are written before a single re-indent, unlike FieldDeclaration, which
		// re-indents after each one.
		if(this._comment!=null) {
			for(Comment comment : this._comment) {
				comment.write(pw, indentation);
			}
			addIndentation(pw, indentation);
		}
		if(this._modifiers!=null) {
			for(Modifier modifier : this._modifiers) {
				// A space goes before every modifier except the first; the check compares each
				// entry by reference with element 0.
				if(modifier!=this._modifiers[0]) {pw.print(" ");}
				modifier.write(pw, indentation);
			}
			pw.print(" ");
		}
		// A null type prints void.
		if(this._type!=null) {
			this._type.write(pw, indentation);
		} else {
			pw.print("void");
		}
		pw.print(" ");
		// _name must be non-null. Null or empty text prints DUMMY, so the signature still has a
		// method name.
		if(this._name.getLength()==0) {
			pw.print("DUMMY");
		} else {
			this._name.write(pw, indentation);
		}
		pw.print("(");
		if(this._parameter_list!=null) {
			this._parameter_list.write(pw, indentation);
		}
		pw.print(")");
		
		// A null block ends the signature with a semicolon instead of a body.
		if(this._statement_block!=null) {
			this._statement_block.write(pw, indentation);
		} else {
			pw.print(";");
		}
	}
}
