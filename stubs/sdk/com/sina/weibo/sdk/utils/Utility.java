// Stand-in for the Sina Weibo share SDK class com.sina.weibo.sdk.utils.Utility.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

	/** A new random id, 32 hex digits. */
	public static String generateGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
