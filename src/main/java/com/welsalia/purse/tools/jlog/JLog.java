/*
 * Static logging front end. Every level method funnels into printLog, which merges the message and
 * throwable and finds the caller's stack frame. It then takes a default tag from the caller's
 * class and routes the text to the console and the file as settings allow. JSON-level messages go
 * to JsonPrinter for pretty printing and all other levels to DefaultPrinter. init must be called
 * first, since printLog reads the settings and printers it creates.
 */
package com.welsalia.purse.tools.jlog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class JLog {

    /**
     * Used with LOG_PRINT_METHOD_NAME to find printLog's own frame in the captured stack; renaming
     * either one breaks caller lookup.
     */
    private static final String LOG_CLASS_NAME =
            JLog.class.getName();
    private static final String LOG_PRINT_METHOD_NAME = "printLog";
    private static Settings sSettings;
    private static DefaultPrinter sDefaultPrinter;
    private static JsonPrinter sJsonPrinter;

    public static void d(String msg) {
        printLog(LogLevel.DEBUG, null, null, msg);
    }

    public static void d(String tag, String msg) {
        printLog(LogLevel.DEBUG, tag, null, msg);
    }

    public static void e(String msg) {
        printLog(LogLevel.ERROR, null, null, msg);
    }

    public static void e(String tag, String msg) {
        printLog(LogLevel.ERROR, tag, null, msg);
    }

    public static void e(String tag, Throwable t) {
        printLog(LogLevel.ERROR, tag, t, null);
    }

    public static void e(String tag, Throwable t, String msg) {
        printLog(LogLevel.ERROR, tag, t, msg);
    }

    public static void e(Throwable t) {
        printLog(LogLevel.ERROR, null, t, null);
    }

    public static void e(Throwable t, String msg) {
        printLog(LogLevel.ERROR, null, t, msg);
    }

    public static Settings getSettings() {
        return sSettings;
    }

    /**
     * Finds the first printLog frame, then skips two more frames (the public level method and its
     * caller) plus the configured packaged level. Example: printLog at index 0 with packaged level
     * 0 gives index 2, the code that called JLog.d; packaged level 1 skips one extra wrapper.
     * Returns -1 if printLog is absent or the index runs past the stack.
     */
    private static int getStackIndex(StackTraceElement[] stacks) {
        int index = -1;
        boolean isPrintMethodFound = false;
        for (int i = 0; i < stacks.length; i++) {
            StackTraceElement stack = stacks[i];
            String clsName = stack.getClassName();
            String method = stack.getMethodName();
            if (LOG_CLASS_NAME.equals(clsName)
                    && LOG_PRINT_METHOD_NAME.equals(method)) {
                isPrintMethodFound = true;
            }
            if (isPrintMethodFound) {
                index = i + 2 + getSettings().getPackagedLevel();
                if (index >= stacks.length) {
                    return -1;
                }
                return index;
            }
        }
        return index;
    }

    /**
     * Renders the throwable's full printStackTrace output, causes included, into a string.
     */
    private static String getStackTraceString(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * The default tag is the caller's simple class name, taken from the frame getStackIndex
     * selected.
     */
    private static String getTag(StackTraceElement stack) {
        return LogUtils.getSimpleClassName(stack.getClassName());
    }

    public static void i(String msg) {
        printLog(LogLevel.INFO, null, null, msg);
    }

    public static void i(String tag, String msg) {
        printLog(LogLevel.INFO, tag, null, msg);
    }

    /**
     * Creates fresh printers and default settings, replacing any earlier ones, and returns the
     * result of setContext for further configuration.
     */
    public static Settings init(Context context) {
        sDefaultPrinter = new DefaultPrinter();
        sJsonPrinter = new JsonPrinter();
        sSettings = new Settings();
        return sSettings.setContext(context);
    }

    public static void json(String json) {
        printLog(LogLevel.JSON, null, null, json);
    }

    public static void json(String tag, String json) {
        printLog(LogLevel.JSON, tag, null, json);
    }

    private static void printLog(LogLevel level, String tag, Throwable t,
                                 String msg) {
        // An empty message is treated as absent; with no throwable either, nothing is logged.
        if (TextUtils.isEmpty(msg)) {
            msg = null;
        }

        if (msg == null) {
            if (t == null) {
                return;
            } else {
                // With only a throwable, its stack trace becomes the whole message.
                msg = Log.getStackTraceString(t);
            }
        } else {
            if (t != null) {
                // With both present, the trace follows the message after a line separator.
                msg += Printer.LINE_SEPARATOR + getStackTraceString(t);
            }
        }

        // Captured inside printLog so that getStackIndex can find this method's frame; calling it
        // from a different depth shifts the computed caller.
        StackTraceElement[] stacks = new Throwable().getStackTrace();
        int index = getStackIndex(stacks);

        // Without a usable frame the caller cannot be identified, so this throws instead of
        // logging.
        if (index == -1) {
            throw new IllegalStateException("set -keep class com.jiongbull.jlog.** { *; } in your " +
                    "proguard config file");
        }

        StackTraceElement stack = stacks[index];
        if (TextUtils.isEmpty(tag)) {
            tag = getTag(stack);
        }

        Settings settings = getSettings();
        boolean isDebugEnabled = settings.isDebug();
        // File output needs the write switch and this level in the file level set, while console
        // output needs only debug mode.
        boolean isFileEnabled = settings.isWriteToFile() &&
                settings.getLogLevelsForFile().contains(level);

        switch (level) {
            case VERBOSE:
            case DEBUG:
            case INFO:
            case WARN:
            case ERROR:
            case WTF:
                if (isDebugEnabled) {
                    sDefaultPrinter.printConsole(level, tag, msg, stack);
                }
                if (isFileEnabled) {
                    sDefaultPrinter.printFile(level, tag, msg, stack);
                }
                break;
            // JSON messages use the JSON printer, which re-indents them before decorating.
            case JSON:
                if (isDebugEnabled) {
                    sJsonPrinter.printConsole(level, tag, msg, stack);
                }
                if (isFileEnabled) {
                    sJsonPrinter.printFile(level, tag, msg, stack);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces only the settings and leaves the printers alone, so init must still have run once.
     */
    public static void setSettings(Settings settings) {
        sSettings = settings;
    }

    public static void v(String msg) {
        printLog(LogLevel.VERBOSE, null, null, msg);
    }

    public static void v(String tag, String msg) {
        printLog(LogLevel.VERBOSE, tag, null, msg);
    }

    public static void w(String msg) {
        printLog(LogLevel.WARN, null, null, msg);
    }

    public static void w(String tag, String msg) {
        printLog(LogLevel.WARN, tag, null, msg);
    }

    public static void wtf(String msg) {
        printLog(LogLevel.WTF, null, null, msg);
    }

    public static void wtf(String tag, String msg) {
        printLog(LogLevel.WTF, tag, null, msg);
    }

    public static void wtf(String tag, Throwable t) {
        printLog(LogLevel.WTF, tag, t, null);
    }

    public static void wtf(String tag, Throwable t, String msg) {
        printLog(LogLevel.WTF, tag, t, msg);
    }

    public static void wtf(Throwable t) {
        printLog(LogLevel.WTF, null, t, null);
    }

    public static void wtf(Throwable t, String msg) {
        printLog(LogLevel.WTF, null, t, msg);
    }
}
