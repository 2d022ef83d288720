/*
 * Reports whether an su binary exists in any of five system directories. The answer is cached in
 * rootStatus (-1 unchecked, 1 found, 0 not found), so the file system is checked only on the first
 * call.
 */
package com.welsalia.purse.tools;

import java.io.File;

public class RootChecker {

	private static int rootStatus = -1;
	private static RootChecker instance;
	private static String className = RootChecker.class.getName();

	public static boolean isDeviceRooted() {
		boolean result = true;
		if (rootStatus == 1) {
			result = true;
		} else if (rootStatus == 0) {
			result = false;
		} else {
			boolean isRooted = true;
			String[] paths = { "/system/bin/", "/system/xbin/",
					"/system/sbin/", "/sbin/", "/vendor/bin/" };
			try {
				for (String path : paths) {
					File file = new File(path + "su");
					if ((file != null) && (file.exists())) {
						isRooted = true;
						rootStatus = 1;
						return isRooted;
					}
				}
			} catch (Exception e) {
			}
			rootStatus = 0;
			isRooted = false;
			result = isRooted;
		}
		return result;
	}

	public static RootChecker getInstance() {
		if (instance == null) {
			instance = new RootChecker();
		}
		return instance;
	}
}
