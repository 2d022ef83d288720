/*
 * Parses a JSON reply about the user's held financial products into totals, an account balance and
 * a product list. parseJson trims the text to its outer braces and records status and remarks. On
 * the success status it reads the totals and hands the product array to
 * FinancialProduct.parseJsonDeal. getRemark picks the English remark for one status when the
 * device language is English, by the same rule as Financial.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.JsonUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 理财管理
 */
public class FinancialManager {

	/**
	 * 交易是否成功
	 */
	private String status;
	/**
	 * 描述
	 */
	private String remark;

	/**
	 * 英文
	 */
	private String remarkEn;

	/**
	 * 总资金
	 */
	private double personalTotalAmount;
	/**
	 * 总收益
	 */
	private double personalTotalIncome;
	/**
	 * 账上总余额
	 */
	private String accountMoney;

	/**
	 * 产品
	 */
	private List<FinancialProduct> products;

	/**
	 * key names the product array to read, and an empty key falls back to
	 * "buyfinanceProductsList". Returns null for empty or unparseable input; after the object is
	 * created, failures return it partly filled.
	 */
	public static FinancialManager parseJson(String json, String key) {
		FinancialManager result = null;
		if (!StringUtil.isEmpty(json)) {
			try {
				// Keeps only the first '{' through the last '}', so text around the JSON object is
				// dropped; input without '{' throws into the outer catch.
				json = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);
				JSONObject object = new JSONObject(json);
				if (object != null) {
					result = new FinancialManager();
					String status = object.getString("status");
					String remark = object.getString("remark");
					result.setStatus(status);
					result.setRemark(remark);
					String remarkEn = com.welsalia.purse.tools.JsonUtils.getString(object, "remarkEn");
					result.setRemarkEn(remarkEn);// 英文
					if (ResultCode2.SUCCESS.getCode().equals(status)) {
						// Errors while reading the totals are swallowed here so that the product
						// list is still read. Fields not reached keep their defaults: 0 for the
						// totals and null for accountMoney.
						try {
							result.setPersonalTotalAmount(JsonUtils.optDouble(object, "personalTotalAmount"));
							result.setPersonalTotalIncome(JsonUtils.optDouble(object, "personalTotalIncome"));
							result.setAccountMoney(JsonUtils.optString(object, "accountMoney"));
						} catch (Exception e) {

						}

						// getJSONArray throws when the array is absent. The outer catch then logs
						// it, and the returned object keeps products null.
						JSONArray jsonArray = object.getJSONArray(StringUtil.isEmpty(key) ? "buyfinanceProductsList" : key);
						// parseJsonDeal returns null for an empty array, so products can be null
						// even on success.
						result.setProducts(FinancialProduct.parseJsonDeal(jsonArray));
					}
				}
			} catch (Exception e) {
				AppUtils.buildExceptionLog("WalletApp", e);
				AppUtils.logWarn("WalletApp", json);
			}
		}

		return result;
	}

	public String getAccountMoney() {
		return accountMoney;
	}

	public double getPersonalTotalAmount() {
		return personalTotalAmount;
	}

	public double getPersonalTotalIncome() {
		return personalTotalIncome;
	}

	public List<FinancialProduct> getProducts() {
		return products;
	}

	public String getRemark() {
		String ret = remark;
		// Returns remarkEn only for status "F0000079" under an "en" locale; otherwise it returns
		// remark.
		if ("F0000079".equals(status) && "en".equals(PurseApplication.getInstance().getResources().getConfiguration().locale.getLanguage())) {
			ret = remarkEn;
		}
		return ret;
	}

	public String getRemarkEn() {
		return remarkEn;
	}

	public String getStatus() {
		return status;
	}

	public void setAccountMoney(String accountMoney) {
		this.accountMoney = accountMoney;
	}

	public void setPersonalTotalAmount(double personalTotalAmount) {
		this.personalTotalAmount = personalTotalAmount;
	}

	public void setPersonalTotalIncome(double personalTotalIncome) {
		this.personalTotalIncome = personalTotalIncome;
	}

	public void setProducts(List<FinancialProduct> products) {
		this.products = products;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRemarkEn(String remarkEn) {
		this.remarkEn = remarkEn;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
