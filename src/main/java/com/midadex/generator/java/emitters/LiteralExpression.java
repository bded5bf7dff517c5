/*
 * Expression that writes one literal (integer, float, string or character) by delegating to
 * whichever literal its constructor stored.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;

import java.io.PrintWriter;

	public class LiteralExpression extends Expression implements CodeEmitter {
		
		private IntegerLiteral _integer_literal = null;
		private FloatLiteral _float_literal = null;
		private String2 _string = null;
		private Character2 _character = null;
		
		
		public LiteralExpression(IntegerLiteral integer_literal) {
			_integer_literal = integer_literal;
		}
		
		public LiteralExpression(FloatLiteral float_literal) {
			_float_literal = float_literal;
		}
		
	    public LiteralExpression(String2 string) {
	          _string = string;
		}
	    public LiteralExpression(Character2 character) {
	          _character = character;
		}
		
	    /**
	     * Each constructor sets one field, and the fields are checked in the order integer, float,
	     * string, character; if all are null, nothing is printed.
	     */
	    public void write(PrintWriter pw, int indentation) {
			if(this._integer_literal!=null) {
				this._integer_literal.write(pw, indentation);
			} else if(this._float_literal!=null) {
				this._float_literal.write(pw, indentation);
			} else if(this._string!=null) {
				this._string.write(pw, indentation);
			} else if(this._character!=null) {
				this._character.write(pw, indentation);
			}
		}
		

	}
