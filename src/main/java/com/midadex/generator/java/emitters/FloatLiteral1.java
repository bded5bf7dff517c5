/*
 * Writes a decimal literal as its integer digits, then a dot, then its fraction digits.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.code.generation.CodeEmitter;
import com.midadex.generator.java.definitions.JavaEmitter;

import java.io.PrintWriter;

public class FloatLiteral1 extends JavaEmitter implements CodeEmitter {
	
	private DecimalDigits _decimal_digits_1 = null;
	private DecimalDigits _decimal_digits_2 = null;
	
	
	public FloatLiteral1(DecimalDigits decimal_digits_1, DecimalDigits decimal_digits_2, ExponentPart exponent_part, FloatTypeSuffix float_type_suffix) {
		_decimal_digits_1 = decimal_digits_1;
		_decimal_digits_2 = decimal_digits_2;
	}
	public void write(PrintWriter pw, int indentation) {
		// When only the fraction part passes, the output starts with the dot, as in .5.
		if(testGetter(this._decimal_digits_1)) {
			this._decimal_digits_1.write(pw, indentation);
		}
		// The dot is printed only together with a fraction part. Digits 3 and 14 give 3.14, and
		// digits 3 with no fraction give 3.
		if(testGetter(this._decimal_digits_2)) {
			pw.print(".");
			this._decimal_digits_2.write(pw, indentation);
		}
	}

}
