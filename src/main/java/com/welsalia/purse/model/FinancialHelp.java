/*
 * Builds lists of help entries or purchase-protocol entries from JSON arrays, each entry an id,
 * name and URL. The two static parsers share one shape and differ only in the keys they read:
 * "helpId", "helpName", "helpUrl" versus "protocolId", "protocolName", "protocolUrl".
 */
package com.welsalia.purse.model;

import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帮助与购买产品协议
 */
public class FinancialHelp implements Serializable {

	/**
	 * Explicit version id that Java serialization checks when instances are read back.
	 */
	private static final long serialVersionUID = 8260189675776281387L;
	/**
	 * ID
	 */
	private String id;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 地址
	 */
	private String url;
	
	/**
	 * Returns null for a null or empty array and on any exception, which discards entries already
	 * read. That includes an element that is not a JSONObject and fails the cast. A null element
	 * stops the loop and returns the entries before it.
	 */
	public static List<FinancialHelp> parseJsonDeal(JSONArray jsonArray) {
		try {
			if (jsonArray == null || jsonArray.length() < 1) {
				return null;// 列表为空
			}
			List<FinancialHelp> items = new ArrayList<FinancialHelp>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = (JSONObject) jsonArray.get(i);
				if (jo == null) {
					return items;
				}
				FinancialHelp item = new FinancialHelp();
				item.setId(JsonUtils.optString(jo, "helpId"));
				item.setName(JsonUtils.optString(jo, "helpName"));
				item.setUrl(JsonUtils.optString(jo, "helpUrl"));
				items.add(item);
			}
			return items;
		} catch (Exception e) {
			AppUtils.buildExceptionLog("WalletApp", e);
		}
		return null;
	}


	/**
	 * Same rules as parseJsonDeal, reading the protocol keys instead of the help keys.
	 */
	public static List<FinancialHelp> parseJsonToProtocol(JSONArray jsonArray) {
		try {
			if (jsonArray == null || jsonArray.length() < 1) {
				return null;// 列表为空
			}
			List<FinancialHelp> items = new ArrayList<FinancialHelp>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = (JSONObject) jsonArray.get(i);
				if (jo == null) {
					return items;
				}
				FinancialHelp item = new FinancialHelp();
				item.setId(JsonUtils.optString(jo, "protocolId"));
				item.setName(JsonUtils.optString(jo, "protocolName"));
				item.setUrl(JsonUtils.optString(jo, "protocolUrl"));
				items.add(item);
			}
			return items;
		} catch (Exception e) {
			AppUtils.buildExceptionLog("WalletApp", e);
		}
		return null;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
