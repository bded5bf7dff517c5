/*
 * Has only a constructor, which always throws NotImplementedException.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

class HexNumber {

	public HexNumber() {
		throw new NotImplementedException();
	}

}
