/*
 * Its only constructor always throws NotImplementedException, so it cannot be instantiated.
 */
package com.midadex.generator.java.emitters;

import com.midadex.framework.utilities.exception.NotImplementedException;

class OctalNumber
{
    public OctalNumber()
    {
        throw new NotImplementedException();
    }

}
