package com.welsalia.purse.net;

import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * 可传递请求参数。
 *
 */
public class RequestParams {
	private ParamMap params = new ParamMap();

	private Map<String, LazyFile> files = new HashMap<String, LazyFile>();


	public ParamMap getParams() {
		return params;
	}

	/**
	 * 添加请求参数
	 */
	public void addParam(String key, Object value) {
		params.putValue(key, value);
	}

	/** 同addParam */
	public void put(String key, Object value) {
		addParam(key, value);
	}

	/** 同addParam */
	public void putMap(String key, Map<String, ?> value) {
		addParam(key, value);
	}

	/** 同addParam */
	public void putString(String key, String value) {
		addParam(key, value);
	}

	/** 同addParam */
	public void putParam(String key, Object value) {
		addParam(key, value);
	}

	/** 同addParam */
	public void addStringParam(String key, String value) {
		addParam(key, value);
	}

	/** 同addSignedParamWithKey */
	public void putEncrypted(String key, Object value, String dKey) {
		addSignedParamWithKey(key, value, dKey);
	}

	/** 同addSignedParamWithKey */
	public void putEncryptedParam(String key, Object value, String dKey) {
		addSignedParamWithKey(key, value, dKey);
	}

	/**
	 * 若value为Map：按key升序把非空项拼成key=value&...的形式，追加&key=dKey后md5得到checkValue；
	 * 同时把非空项拼成JSON并用dKey加密得到dataContent。原有Map内容会被清空。
	 */
	public void addSignedParam(String key, Object value, String dKey) {
		if (value instanceof Map){
			StringBuilder bufferParam = new StringBuilder();
			StringBuilder bufferJson = new StringBuilder();
			TreeSet<String> sources = new TreeSet<String>();
			sources.addAll(((Map<String,String>) value).keySet());//取出所有key值做key=value的拼接
			bufferJson.append("{");
			boolean optionedNotEmptyItem = false;
			for (String itemKey : sources) {
				String str = ((Map<String, String>) value).get(itemKey);
				if(StringUtil.isEmpty(itemKey) || StringUtil.isEmpty(str)) {
					continue;
				}else {
					if(optionedNotEmptyItem) {
						bufferParam.append("&");
						bufferJson.append(",");
					}else {
						optionedNotEmptyItem = true;
					}
					bufferParam.append(itemKey).append("=").append(str);
					bufferJson.append("\""+itemKey+"\"");
					bufferJson.append(":");
					bufferJson.append("\""+escapeJson(str)+"\"");
				}
			}
			((Map<String, String>) value).clear();//清空原有的Map参数
			bufferParam.append("&key=");
			bufferParam.append(dKey);
			((Map<String, String>) value).put("checkValue",
					CryptoUtils.md5(bufferParam.toString().trim()));
			bufferJson.append("}");
			((Map<String, String>) value).put("dataContent",
					CryptoUtils.desEncrypt(bufferJson.toString().trim(), dKey));
		}
		params.putValue(key, value);

	}

	public Map<String, LazyFile> getFiles() {
		return files;
	}

	static String escapeJson(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(c < 0x10 ? "\\u000" : "\\u00").append(Integer.toHexString(c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 与addSignedParam相同，但签名和加密使用的密钥由内置公钥与dKey经RsaUtils处理得到。
	 */
	public void addSignedParamWithKey(String key, Object value, String dKey) {
		if (value instanceof Map){
			StringBuilder bufferParam = new StringBuilder();
			StringBuilder bufferJson = new StringBuilder();
			TreeSet<String> sources = new TreeSet<String>();
			sources.addAll(((Map<String,String>) value).keySet());//取出所有key值做key=value的拼接
			bufferJson.append("{");
			boolean optionedNotEmptyItem = false;
			for (String itemKey : sources) {
				String str = ((Map<String, String>) value).get(itemKey);
				if(StringUtil.isEmpty(itemKey) || StringUtil.isEmpty(str)) {
					continue;
				}else {
					if(optionedNotEmptyItem) {
						bufferParam.append("&");
						bufferJson.append(",");
					}else {
						optionedNotEmptyItem = true;
					}
					bufferParam.append(itemKey).append("=").append(str);
					bufferJson.append("\""+itemKey+"\"");
					bufferJson.append(":");
					bufferJson.append("\""+escapeJson(str)+"\"");
				}
			}
			String dKeyTemp = RsaUtils.decryptWithKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCzqoOqJOb3ExmNJ0LmDRw+Q1mxnkKCgWLRUVHniuL33FrjVTCB7RlckHAoa0cJR1gYqOyEIBSaQp+kFXAX3bRDj4CJHOzoiw3m0t1TiNK+MsVzs7WZ9NDb6xNJtxIzOuY7vF1OsyjuhV24LCaUxF7Qa1padi96I/ieB67EqM+towIDAQAB", dKey);
			((Map<String, String>) value).clear();//清空原有的Map参数
			bufferParam.append("&key=");
			bufferParam.append(dKeyTemp);
			((Map<String, String>) value).put("checkValue",
					CryptoUtils.md5(bufferParam.toString().trim()));
			bufferJson.append("}");
			((Map<String, String>) value).put("dataContent",
					CryptoUtils.desEncrypt(bufferJson.toString().trim(), dKeyTemp));
		}
		params.putValue(key, value);

	}

}
