/*
 * Its constructor takes digits, an exponent part and a suffix, and always throws
 * NotImplementedException.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

class FloatLiteral3 {
	
	public FloatLiteral3(DecimalDigits decimal_digits, ExponentPart exponent_part, FloatTypeSuffix float_type_suffix) {
		throw new NotImplementedException();
	}

}
