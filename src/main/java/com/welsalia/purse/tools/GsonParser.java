/*
 * Deserializes JSON into the given class with Gson, after cutting away any text outside the first
 * "{" and the last "}". A syntax error yields null.
 */
package com.welsalia.purse.tools;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonParser {
	public static <T> T fromJson(String json, Class<T> cls) {
		int begin = json.indexOf("{");
		int end = json.lastIndexOf("}");
		json = json.substring(begin, end + 1);
		Gson gson = new Gson();
		T map = null;
		try {
			map = gson.fromJson(json, cls);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return map;
	}
}
