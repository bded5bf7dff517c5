package com.midadex.framework.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * The input of a task: its content, its path relative to the input root and its parameters.
 */
public interface IAdapterInput {

    InputStream getStream() throws IOException;

    String getRelativePath();

    /**
     * @return the parameter's value, or null when it is not set.
     */
    String getParameterValue(String name);
}
