package com.welsalia.purse.tools.jlog;

/**
 * Log levels of JLog; JSON is pretty-printed by JsonPrinter.
 */
public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, WTF, JSON
}
