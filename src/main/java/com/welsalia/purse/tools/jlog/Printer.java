/*
 * Output contract of JLog: console and file printing, each given level, tag, message and calling
 * frame.
 */
package com.welsalia.purse.tools.jlog;

public interface Printer {

    String LINE_SEPARATOR = System.getProperty("line.separator");

    void printConsole(LogLevel level, String tag, String msg, StackTraceElement element);

    void printFile(LogLevel level, String tag, String msg, StackTraceElement element);
}
