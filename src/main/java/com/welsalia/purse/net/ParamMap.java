/*
 * HashMap of String pairs that silently drops any entry whose key or value fails
 * StringUtil.allNotEmpty. putValue first turns common value types into strings, with dates as
 * GMT+8 timestamps and nested maps as a flat JSON object. Every path, including put, ends in
 * putString.
 */
package com.welsalia.purse.net;

import com.welsalia.purse.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * 参数Map。
 * 过滤key-value为null或为空串的元素。
 */
public class ParamMap extends HashMap {

	/**
	 * Captured once when the class loads, not per request.
	 */
	public final static Date startTime = new Date(System.currentTimeMillis());
	public final static Date defaultDate = new Date(1900, 1, 1);//已废弃的构造函数，年份从1900起算

	/**
	 * Builds {"k":"v",...} in the map's iteration order, skipping empty keys or values and
	 * escaping only values. For example, {a=1, b=""} becomes {"a":"1"}, and an empty map gives
	 * "{}".
	 */
	private String toJsonString(Map<String, String> map) {
		StringBuffer jsonString = new StringBuffer();
		if (null != map) {
			jsonString.append("{");
			boolean optionedNotEmptyItem = false;
			for (String key : map.keySet()) {
				if (StringUtil.isEmpty(key) || StringUtil.isEmpty(map.get(key))) {
					continue;
				} else {
					if (optionedNotEmptyItem) {
						jsonString.append(",");
					} else {
						optionedNotEmptyItem = true;
					}
					jsonString.append("\"" + key + "\"");
					jsonString.append(":");
					jsonString.append("\"" + RequestParams.escapeJson(map.get(key)) + "\"");
				}
			}
			jsonString.append("}");
		}
		return jsonString.toString();
	}

	public String putValue(String key, Object value) {
		String strValue = null;
		if (value == null) {
			strValue = null;
		} else if (value instanceof String) {
			strValue = (String) value;
		} else if (value instanceof Integer) {
			strValue = ((Integer)value).toString();
		} else if (value instanceof Long) {
			strValue = ((Long)value).toString();
		} else if (value instanceof Float) {
			strValue = ((Float)value).toString();
		} else if (value instanceof Double) {
			strValue = ((Double)value).toString();
		} else if (value instanceof Boolean) {
			strValue = ((Boolean)value).toString();
		} else if (value instanceof Date) {
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Formats in GMT+8 whatever the device zone; for example, midnight UTC becomes
			// 08:00:00 on the same day.
			sf.setTimeZone(TimeZone.getTimeZone("GMT+8"));//设置时区为东八区
            strValue = sf.format((Date)value);
		} else if (value instanceof Map) {
			strValue = toJsonString((Map<String, String>) value);
		} else {
			strValue = value.toString();
		}
		return this.putString(key, strValue);
	}

	/**
	 * Returns the previous value, or null both when there was none and when the pair was rejected.
	 */
	public String putString(String key, String value) {
		if(StringUtil.allNotEmpty(new String[]{key,value})) {
			return (String) super.put(key, value);
		}else {
			return null;
		}
	}

	/**
	 * Non-String keys or values passed to put throw ClassCastException.
	 */
	@Override
	public Object put(Object key, Object value) {
		return putString((String)key, (String)value);
	}
}
