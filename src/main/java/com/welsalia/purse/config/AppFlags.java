/*
 * Process-wide login, lock, enable and refresh flags plus a version string, held in public static
 * fields any code can overwrite.
 */
package com.welsalia.purse.config;

public class AppFlags {
    public static boolean isLoggedIn = false;
    public static boolean isLocked = false;
    public static boolean isEnabled = true;
    public static String version = "1";
    
    public static boolean isRefreshing = false;
}
