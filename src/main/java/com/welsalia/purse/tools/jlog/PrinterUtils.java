/*
 * Formats and writes JLog messages. Console messages get the caller's file, line and method; file
 * lines get a timestamp, level and full location. Both timestamps and daily file names use the
 * zone from JLog's Settings, and file output needs Settings to hold a Context.
 */
package com.welsalia.purse.tools.jlog;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PrinterUtils {

    private PrinterUtils() {
    }

    /**
     * Prefixes the caller's location, e.g. "[(Foo.java:12)#bar] msg".
     */
    public static String decorateMsgForConsole(String msg, StackTraceElement element) {
        return "[(" + element.getFileName() + ":" + element.getLineNumber() + ")#"
                + element.getMethodName() + "] " + msg;
    }

    /**
     * One file line: time, level, location and message.
     */
    public static String decorateMsgForFile(LogLevel level, String msg, StackTraceElement element) {
        return format("yyyy-MM-dd HH:mm:ss.SSS") + " " + level.name() + " "
                + element.getClassName() + "." + element.getMethodName() + "("
                + element.getFileName() + ":" + element.getLineNumber() + ") "
                + msg + Printer.LINE_SEPARATOR;
    }

    public static void printConsole(LogLevel level, String tag, String msg) {
        // JSON has no logcat level of its own, so it is written at debug level.
        switch (level) {
            case VERBOSE:
                Log.v(tag, msg);
                break;
            case DEBUG:
            case JSON:
                Log.d(tag, msg);
                break;
            case INFO:
                Log.i(tag, msg);
                break;
            case WARN:
                Log.w(tag, msg);
                break;
            case ERROR:
                Log.e(tag, msg);
                break;
            case WTF:
                Log.wtf(tag, msg);
                break;
            default:
                break;
        }
    }

    /**
     * Appends to one file per day, files/&lt;logDir&gt;/yyyy-MM-dd.log.
     */
    public static void printFile(String msg) {
        // Needs setContext to have been called on the settings first, because getContext is
        // dereferenced right away.
        Settings settings = JLog.getSettings();
        String dirPath = settings.getContext().getFilesDir().getAbsolutePath()
                + File.separator + settings.getLogDir();
        // The file name uses today's date in the configured zone, so with the default +08:00 a new
        // file begins at midnight in that zone, not at local midnight.
        FileUtils.write(dirPath, format("yyyy-MM-dd") + ".log", msg, false);
    }

    private static String format(String pattern) {
        // A new formatter on each call, so callers on different threads share no SimpleDateFormat
        // state.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(JLog.getSettings().getZoneOffset().getTimeZoneId()));
        return format.format(new Date());
    }
}
