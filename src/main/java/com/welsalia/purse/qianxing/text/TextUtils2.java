/*
 * Treats null and a zero-length string alike as empty; whitespace-only text counts as non-empty.
 */
package com.welsalia.purse.qianxing.text;

/**
 * 补充的API
 * 
 */
public class TextUtils2 {
	public static boolean isEmpty(String str) {
		return str == null || "".equals(str);
	}
}
