/*
 * Provides lenient JSON accessors that swallow the exception and return a fallback: null for
 * strings and -1 for numbers. optStringNoNull returns an empty string instead, and also maps the
 * literal text "null" to empty. parseJsonArray cuts out the span from the first '[' to the last
 * ']' before parsing, so text around the array is tolerated.
 */
package com.welsalia.purse.util;

import android.annotation.SuppressLint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class JsonUtils {

	public static String optString(JSONObject json, String name) {
		String ret = null;
		try {
			ret = json.getString(name);
		} catch (JSONException e) {

		}
		return ret;
	}

	/**
	 * json 字符串转成JSONArray
	 * 
	 * @param response
	 * @return
	 */
	public static JSONArray parseJsonArray(String response) {
		try {
			if (!StringUtil.isEmpty(response)) {
				int first = response.indexOf("[");
				int last = response.lastIndexOf("]");
				// With no '[' the substring call throws and is caught, giving null. "data:[1,2];"
				// parses as [1,2].
				String info = response.substring(first, last + 1);
				return new JSONArray(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static int optInt(JSONObject json, String name) {
		int ret = -1;
		try {
			ret = json.getInt(name);
		} catch (JSONException e) {

		}
		return ret;
	}

	public static double optDouble(JSONObject json, String name) {
		double ret = -1;
		try {
			ret = json.getDouble(name);
		} catch (JSONException e) {

		}
		return ret;
	}

	public static String optStringNoNull(JSONObject json, String name) {
		String ret = "";
		if (json != null) {
			try {
				ret = json.getString(name);
				if (ret.equals("null")) {
					ret = "";
				}
			} catch (Exception e) {
				ret = "";
			}
		}
		return ret;
	}
}
