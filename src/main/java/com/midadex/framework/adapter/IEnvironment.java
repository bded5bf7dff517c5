package com.midadex.framework.adapter;

/**
 * The task runner's environment, handed to every task.
 */
public interface IEnvironment {
}
