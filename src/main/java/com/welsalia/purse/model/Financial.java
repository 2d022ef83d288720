/*
 * Parses a JSON reply describing the user's financial summary into a Financial object and chooses
 * which status remark to show. parseJson cuts the text down to its outermost braces and records
 * status and remark first. It reads the flag, income, amount, product-count and top-rate fields
 * only when the status matches the success code. getRemark later switches to the English remark
 * for one status when the device language is English.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.JsonUtils;
import com.welsalia.purse.util.StringUtil;

import org.json.JSONObject;

/**
 * 理财概况
 */
public class Financial {

	/**
	 * 交易是否成功
	 */
	private String status;
	/**
	 * 描述
	 */
	private String remark;

	/**
	 * 描述
	 */
	private String remarkEn;
	/**
	 * 金融业务开通标识
	 */
	private String flag;
	/**
	 * 我的理财收益
	 */
	private String personalTotalIncome;
	/**
	 * 今日收益
	 */
	private String todayIncome;
	/**
	 * 资金总额
	 */
	private String personalTotalAmount;
	/**
	 * 历史收益
	 */
	private String historicalIncome;
	/**
	 * 当前理财产品数量
	 */
	private int financeNum;
	/**
	 * 最高收益
	 */
	private String maxProductRate;

	/**
	 * Returns null for empty input or when the text cannot be sliced or parsed. Once the object
	 * exists, a later failure still returns it, with only the fields set before the exception.
	 */
	public static Financial parseJson(String json) {
		Financial result = null;
		if (!StringUtil.isEmpty(json)) {
			try {
				// Keeps the text from the first '{' to the last '}', so cb({"status":"x"}) becomes
				// {"status":"x"}. With no '{', indexOf gives -1 and substring throws, which the
				// catch below handles.
				json = json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1);
				JSONObject object = new JSONObject(json);
				if (object != null) {
					result = new Financial();
					// status and remark use getString, which throws when the key is missing, so
					// the returned object then has no field set.
					String status = object.getString("status");
					String remark = object.getString("remark");
					String remarkEn = com.welsalia.purse.tools.JsonUtils.getString(object, "remarkEn");
					result.setRemarkEn(remarkEn);// 英文
					result.setStatus(status);
					result.setRemark(remark);
					if (ResultCode2.SUCCESS.getCode().equals(status)) {

						// flag is required on success; if it is absent, the income and count
						// fields below stay unset.
						result.setFlag(object.getString("flag"));

						result.setPersonalTotalIncome(JsonUtils.optString(object, "personalTotalIncome"));
						result.setTodayIncome(JsonUtils.optString(object, "todayIncome"));
						result.setPersonalTotalAmount(JsonUtils.optString(object, "personalTotalAmount"));
						result.setHistoricalIncome(JsonUtils.optString(object, "historicalIncome"));
						result.setFinanceNum(JsonUtils.optInt(object, "financeNum"));
						result.setMaxProductRate(JsonUtils.optString(object, "maxProductRate"));

					}
				}
			} catch (Exception e) {
				// Logs both the exception and the trimmed text, then falls through to return
				// whatever result holds.
				AppUtils.buildExceptionLog("WalletApp", e);
				AppUtils.logWarn("WalletApp", json);
			}
		}

		return result;
	}

	public int getFinanceNum() {
		return financeNum;
	}

	public String getFlag() {
		return flag;
	}

	public String getHistoricalIncome() {
		return historicalIncome;
	}

	public String getMaxProductRate() {
		return maxProductRate;
	}

	public String getPersonalTotalAmount() {
		return personalTotalAmount;
	}

	public String getPersonalTotalIncome() {
		return personalTotalIncome;
	}

	public String getRemark() {
		String ret = remark;
		// Returns remarkEn instead of remark only for status "F0000079" while the app's current
		// locale language is "en"; in every other case it returns remark.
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

	public String getTodayIncome() {
		return todayIncome;
	}

	public void setFinanceNum(int financeNum) {
		this.financeNum = financeNum;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setHistoricalIncome(String historicalIncome) {
		this.historicalIncome = historicalIncome;
	}

	public void setMaxProductRate(String maxProductRate) {
		this.maxProductRate = maxProductRate;
	}

	public void setPersonalTotalAmount(String personalTotalAmount) {
		this.personalTotalAmount = personalTotalAmount;
	}

	public void setPersonalTotalIncome(String personalTotalIncome) {
		this.personalTotalIncome = personalTotalIncome;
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

	public void setTodayIncome(String todayIncome) {
		this.todayIncome = todayIncome;
	}
}
