/*
 * Emits a floating-point literal by delegating to a held FloatLiteral1. The constructors taking
 * FloatLiteral2 or FloatLiteral3 throw NotImplementedException, so only the FloatLiteral1 form can
 * be built.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.framework.utilities.exception.NotImplementedException;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class FloatLiteral extends JavaEmitter implements CodeEmitter {
	
	private FloatLiteral1 _float_literal_1 = null;
	
	public FloatLiteral(FloatLiteral1 float_literal_1) {
		_float_literal_1 = float_literal_1;
	}
	public FloatLiteral(FloatLiteral2 float_literal_2) {
		throw new NotImplementedException();
	}
	public FloatLiteral(FloatLiteral3 float_literal_3) {
		throw new NotImplementedException();
	}
	@Override
	public void write(PrintWriter pw, int indentation) {
		// Prints nothing when testGetter rejects the held literal.
		if(testGetter(this._float_literal_1)) {
			this._float_literal_1.write(pw, indentation);
		}
	}

}
