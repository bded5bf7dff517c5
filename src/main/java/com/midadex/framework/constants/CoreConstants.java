package com.midadex.framework.constants;

/**
 * Constants shared by the framework's tasks and generators.
 */
public interface CoreConstants {
}
