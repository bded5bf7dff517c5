/*
 * Wraps one member of a class body (method, constructor, variable, static initializer, inner
 * class, enumeration or byte array) and writes it together with its leading comments. Each
 * constructor fills one member slot, and write picks the first non-null slot in a fixed order. A
 * byte array emitter skips indentation and comments and writes itself alone.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class FieldDeclaration extends JavaEmitter implements CodeEmitter {

	/**
	 * Comments printed before the member. Only the method, constructor and variable constructors
	 * set them; the other constructors leave them null.
	 */
	Comment _comments[] = null;
	MethodDeclaration _method_declaration = null;
	ConstructorDeclaration _constructor_declaration = null;
	VariableDeclaration _variable_declaration = null;
	StaticInitializer _static_initializer = null;
	private ClassDeclaration _innerClass = null;
	private ByteArrayEmitter _byteArrayEmitter = null;
	private EnumerationDeclaration _enumeration = null;
	
	
	public FieldDeclaration(Comment[] comments, MethodDeclaration method_declaration) {
		_comments = comments;
		_method_declaration = method_declaration;
	}
	
	public FieldDeclaration(Comment[] comments, ConstructorDeclaration constructor_declaration) {
		_comments = comments;
		_constructor_declaration = constructor_declaration;
	}
	
	public FieldDeclaration(Comment[] comments, VariableDeclaration variable_declaration) {
		_comments = comments;
		_variable_declaration = variable_declaration;
	}
	
	public FieldDeclaration(StaticInitializer static_initializer) {
		_static_initializer = static_initializer;
	}
	public FieldDeclaration(ClassDeclaration innerClass) {
		_innerClass = innerClass;
	}
	public FieldDeclaration(EnumerationDeclaration enumeration) {
		_enumeration = enumeration;	
	}
	public FieldDeclaration(ByteArrayEmitter byteArrayEmitter) {
		_byteArrayEmitter = byteArrayEmitter;
	}


	public void write(PrintWriter pw, int indentation) {
		// Checked before anything is printed, so a byte array gets neither the indentation nor the
		// comments below.
		if(testGetter(this._byteArrayEmitter)) {
			this._byteArrayEmitter.write(pw, indentation);
		} else {
			// Indentation comes before the first comment and is added again after each comment, so
			// the next comment or the member itself starts indented.
			addIndentation(pw, indentation);
			if(this._comments!=null) {
				for(Comment comment : this._comments) {
					comment.write(pw, indentation);
					addIndentation(pw, indentation);
				}
			}
			// Slots are tried in this order. Each constructor fills one slot, so normally one
			// branch runs; if no slot is set, only the indentation and comments are written.
			if(this._innerClass!=null) {
				this._innerClass.write(pw, indentation);
			} else if(_enumeration!=null) {
				_enumeration.write(pw , indentation);
			} else if(this._static_initializer!=null) {
				this._static_initializer.write(pw, indentation);
			} else if(this._method_declaration!=null){
				this._method_declaration.write(pw, indentation);
			} else if(this._constructor_declaration!=null) {
				this._constructor_declaration.write(pw, indentation);
			} else if(this._variable_declaration!=null) {
				this._variable_declaration.write(pw, indentation);
			}
		}
	}
}
