/*
 * Wraps GsonParser.fromJson so that any exception becomes a logged warning and a null result. This
 * covers a null string or text with no "{".
 */
package com.welsalia.purse.tools;

import com.welsalia.purse.util.AppUtils;

public class JsonParser2 {

	public static <T> T parseJson(String json, Class<T> clazz) {
		T result = null;
		try {
			result = GsonParser.fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.logWarn("解析失败：" + e);
		}
		return result;
	}

}
