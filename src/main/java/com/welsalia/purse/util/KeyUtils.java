/*
 * Supplies key and signature strings: getCipherKey uses a fixed string when AppFlags.isLocked,
 * otherwise it prefixes the native password key, and getSignInfo uses the stored "sinfo"
 * preference only when locked and non-empty. The static block loads the native library that the
 * native methods need.
 */
package com.welsalia.purse.util;

import android.content.Context;

import com.welsalia.purse.config.AppFlags;

public class KeyUtils {
	public static String getCipherKey() {
		return AppFlags.isLocked == true
				? "0123456789876543210asdfg"
						: getPasswordKey() + "0123456789" + "0asdf";
	}

	public static String getSignInfo(Context context) {
		String signInfo = PreferenceUtils.getString2(context, "sinfo");
		return StringUtil.isEmpty(signInfo) || !AppFlags.isLocked
				? getSignInfotoo() : signInfo;
	}

	public static native String getSignInfotoo();
	public static native String getAccountKey();
	public static native String getPasswordKey();
	
	static {
		System.loadLibrary("WelsaliaPurse");
	}
}
