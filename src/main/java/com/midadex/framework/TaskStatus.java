package com.midadex.framework;

/**
 * The status a task returns to the task runner.
 */
public class TaskStatus {

    public TaskStatus() {
        super();
    }
}
