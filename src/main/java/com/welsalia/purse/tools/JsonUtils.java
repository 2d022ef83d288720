/*
 * Reads a field from a JSONObject with a fallback instead of an exception. A missing or null key,
 * or a value that can't be converted, gives "" from getString, "0" from getStringOrZero and 0 from
 * getInt.
 */
package com.welsalia.purse.tools;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static String getString(JSONObject jsonObject, String key) {
		String result = "";
		if (!jsonObject.isNull(key)) {
			try {
				result = jsonObject.getString(key);
			} catch (JSONException e) {
				result = "";
			}
		}
		return result;
	}

	public static String getStringOrZero(JSONObject jsonObject, String key) {
		String result = "0";
		if (!jsonObject.isNull(key)) {
			try {
				result = jsonObject.getString(key);
			} catch (JSONException e) {
				result = "0";
			}
		}
		return result;
	}

	public static int getInt(JSONObject jsonObject, String key) {
		int result = 0;
		if (!jsonObject.isNull(key)) {
			try {
				result = jsonObject.getInt(key);
			} catch (JSONException e) {
				result = 0;
			}
		}
		return result;
	}
}
