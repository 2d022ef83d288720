/*
 * Static helper for JLog class names; the private constructor keeps it from being instantiated.
 */
package com.welsalia.purse.tools.jlog;

public class LogUtils {

    private LogUtils() {
    }

    /**
     * "a.b.Outer$Inner" gives "Outer".
     */
    public static String getSimpleClassName(String className) {
        int lastDot = className.lastIndexOf('.');
        String name = lastDot == -1 ? className : className.substring(lastDot + 1);
        // indexOf takes the first '$', so "Outer$Inner$1" also gives "Outer".
        int dollar = name.indexOf('$');
        return dollar == -1 ? name : name.substring(0, dollar);
    }
}
