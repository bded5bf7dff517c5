/*
 * Static helpers write one line per message, prefixed with its level, to standard error.
 */
package com.midadex.framework.log;

/**
 * Writes each message with its level to standard error.
 */
public class CoreLogger {

    public static void info(String message) {
        log("INFO", message);
    }

    public static void warning(String message) {
        log("WARNING", message);
    }

    public static void error(String message) {
        log("ERROR", message);
    }

    public static void println(Object object) {
        // String.valueOf turns a null object into "null" instead of throwing.
        log("INFO", String.valueOf(object));
    }

    public static void captureException(Exception exception) {
        // The exception's toString goes out as an ERROR line first, then its stack trace on the
        // same stream.
        log("ERROR", String.valueOf(exception));
        exception.printStackTrace(System.err);
    }

    private static void log(String level, String message) {
        System.err.println(level + ": " + message);
    }
}
