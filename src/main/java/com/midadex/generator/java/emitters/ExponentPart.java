/*
 * The only constructor throws NotImplementedException, so no instance can be created.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

class ExponentPart {

    public ExponentPart(DecimalDigits decimalDigits) {
        throw new NotImplementedException();
    }

}
