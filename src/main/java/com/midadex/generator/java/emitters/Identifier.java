/*
 * Emits a name as its raw text and reports that text and its length.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

public class Identifier extends Expression implements CodeEmitter {
	
	private String _text = null;
	
	public Identifier(String text) {
		_text = text;
	}
	
	@Override
	public void write(PrintWriter pw, int indentation) {
		// Null text prints as the word null, as PrintWriter.print(String) does.
		pw.print(_text);
	}
	
	/**
	 * Null text counts as length 0. MethodDeclaration prints a placeholder name when the length is
	 * zero.
	 */
	public int getLength() {
		int result = 0;
		if(this._text!=null) {
			result = this._text.length();
		}
		return result;
	}

	public String getText() {
		return this._text;
	}

}
