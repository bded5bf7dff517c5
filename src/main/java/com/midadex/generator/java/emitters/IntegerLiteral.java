/*
 * Emits an integer literal through a held IntegerNumber. The octal and hex constructors throw
 * NotImplementedException, so only the IntegerNumber form can be built.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.utilities.exception.NotImplementedException;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class IntegerLiteral extends JavaEmitter implements CodeEmitter {
	
	private IntegerNumber _integer_number = null;
	
	public IntegerLiteral(IntegerNumber integer_number) {
		_integer_number = integer_number;
	}
	
	public IntegerLiteral(OctalNumber octal_number[]) {
		throw new NotImplementedException();
	}
	public IntegerLiteral(HexNumber hex_number) {
		throw new NotImplementedException();
	}



	@Override
	public void write(PrintWriter pw, int indentation) {
		// Prints nothing if no number is held.
		if(this._integer_number!=null) {
			this._integer_number.write(pw, indentation);
		}
	}
}
