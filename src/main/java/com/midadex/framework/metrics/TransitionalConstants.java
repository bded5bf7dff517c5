package com.midadex.framework.metrics;

/**
 * Constants shared by the tasks that move a program from one model to another.
 */
public interface TransitionalConstants {
}
