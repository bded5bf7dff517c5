/*
 * Supplies task input and output backed by strings, so the tests run tasks without touching disk.
 * Output keeps a StringWriter per written path in a sorted map, which the tests read back through
 * text or by listing the keys.
 */
package com.midadex.generator.java.task;

import com.midadex.framework.core.IAdapterInput;
import com.midadex.framework.core.IAdapterOutput;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * In-memory input and output for the task tests.
 */
class MemoryAdapters {

    static IAdapterInput input(String relativePath, String content, Map<String, String> parameters) {
        return new IAdapterInput() {
            public InputStream getStream() {
                // A new stream is made on each call, so the content can be read more than once,
                // encoded as UTF-8.
                return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
            }

            public String getRelativePath() {
                return relativePath;
            }

            public String getParameterValue(String name) {
                // An absent parameter gives null.
                return parameters.get(name);
            }
        };
    }

    /** Keeps each written file's text by its path. */
    static class Output implements IAdapterOutput {

        /**
         * Sorting by path makes keySet().toString() predictable for the tests that compare file
         * lists.
         */
        final Map<String, StringWriter> _files = new TreeMap<String, StringWriter>();

        public PrintWriter getPrintWriter(String path) {
            return getPrintWriter(path, false);
        }

        /**
         * The append flag is ignored, and a second call for the same path replaces the earlier
         * text.
         */
        public PrintWriter getPrintWriter(String path, boolean append) {
            StringWriter file = new StringWriter();
            _files.put(path, file);
            return new PrintWriter(file);
        }

        String text(String path) {
            StringWriter file = _files.get(path);
            // Returns null for a path the task never wrote.
            return file == null ? null : file.toString();
        }
    }
}
