package com.midadex.framework.utilities;

import com.midadex.framework.log.CoreLogger;

/**
 * When enabled, prints each label with the milliseconds since the last call.
 */
public class TimingUtilities {

    private boolean _enabled;
    private long _last = System.currentTimeMillis();

    public TimingUtilities(boolean enabled) {
        _enabled = enabled;
    }

    public void printElapsedTime(String label) {
        if (_enabled) {
            long now = System.currentTimeMillis();
            CoreLogger.info(label + " : " + (now - _last) + " ms");
            _last = now;
        }
    }
}
