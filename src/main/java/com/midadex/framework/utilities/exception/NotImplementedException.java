package com.midadex.framework.utilities.exception;

/**
 * Thrown by a form that is not implemented.
 */
public class NotImplementedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public NotImplementedException() {
        super();
    }
}
