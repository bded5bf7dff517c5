package com.midadex.framework.vertex.exception;

/**
 * Carries a failure out of a task's work as an unchecked exception.
 */
public class TaskException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TaskException(Throwable cause) {
        super(cause);
    }
}
