package com.midadex.framework.core;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * The output of a task. Paths are relative to the output root; "../" steps outside it.
 */
public interface IAdapterOutput {

    PrintWriter getPrintWriter(String path) throws IOException;

    PrintWriter getPrintWriter(String path, boolean append) throws IOException;
}
