/*
 * Reads the common envelope of a server reply (status, remark, remarkEn) and, when the status
 * equals the success code, copies one or two named values out of it. The three parseJson overloads
 * share the same steps: cut the text to its outermost braces, parse it with org.json, then fill a
 * new ResultCode. Other model classes call them and then read resultValue1 or resultValue2.
 * getRemark chooses between the two remark texts by device language for one status.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ResultCode implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns null for empty or unparseable input. Example: callback({"status":"x","remark":"y"})
	 * has its first '{' at index 9, and lastIndexOf plus one keeps the closing brace, so only the
	 * braces and their content remain.
	 */
	public static ResultCode parseJson(String jsonString) {
		ResultCode resultCode = null;
		if (!StringUtil.isEmpty(jsonString)) {
			try {
				jsonString = jsonString.substring(jsonString.indexOf("{"),
						jsonString.lastIndexOf("}") + 1);
				JSONObject object = new JSONObject(jsonString);
				if (object != null) {
					// Created before the required keys are read: if status or remark is missing,
					// getString throws, the catch logs it, and a ResultCode with null fields is
					// returned rather than null.
					resultCode = new ResultCode();
					String status = object.getString("status");
					String remark = object.getString("remark");
					resultCode.setStatus(status);
					resultCode.setRemark(remark);
					resultCode.setRemarkEn(JsonUtils.getString(object,
							"remarkEn"));
				}
			} catch (Exception e) {
				AppUtils.buildExceptionLog("WelsaliaPurse", e);
				AppUtils.logWarn("WelsaliaPurse", jsonString);
			}
		}
		return resultCode;
	}

	/**
	 * Also reads pwdErrorNum. When rsValue is non-empty and the status is success, the value under
	 * that key is stored as a string in resultValue1; a JSON array, for example, arrives as text
	 * that the caller parses again.
	 */
	public static ResultCode parseJson(String jsonString, String rsValue) {
		ResultCode resultCode = null;
		if (!StringUtil.isEmpty(jsonString)) {
			try {
				jsonString = jsonString.substring(jsonString.indexOf("{"),
						jsonString.lastIndexOf("}") + 1);
				JSONObject object = new JSONObject(jsonString);
				if (object != null) {
					resultCode = new ResultCode();
					String status = object.getString("status");
					String remark = object.getString("remark");
					resultCode.setStatus(status);
					resultCode.setRemark(remark);
					resultCode.setRemarkEn(JsonUtils.getString(object,
							"remarkEn"));
					resultCode.setPwdErrorNum(JsonUtils.getString(object,
							"pwdErrorNum"));
					if (!StringUtil.isEmpty(rsValue)) {
						if (ResultCode2.SUCCESS.getCode().equals(status)) {
							// If the key is absent, getString throws after status and remark are
							// set, so the caller gets a success status with a null resultValue1.
							resultCode.setResultValue1(object.getString(rsValue));
						}
					}
				}
			} catch (Exception e) {
				AppUtils.buildExceptionLog("WelsaliaPurse", e);
				AppUtils.logWarn("WelsaliaPurse", jsonString);
			}
		}
		return resultCode;
	}

	/**
	 * Same as the two-key overload but without pwdErrorNum, and with a second key copied to
	 * resultValue2 under the same success rule. A missing first key throws before the second is
	 * read, which leaves both values null.
	 */
	public static ResultCode parseJson(String JsonString, String rsValue,
			String rsValue2) {
		ResultCode resultCode = null;
		if (!StringUtil.isEmpty(JsonString)) {
			try {
				JsonString = JsonString.substring(JsonString.indexOf("{"),
						JsonString.lastIndexOf("}") + 1);
				JSONObject object = new JSONObject(JsonString);
				if (object != null) {
					resultCode = new ResultCode();
					String status = object.getString("status");
					String remark = object.getString("remark");
					resultCode.setStatus(status);
					resultCode.setRemark(remark);
					resultCode.setRemarkEn(JsonUtils.getString(object,
							"remarkEn"));

					if (!StringUtil.isEmpty(rsValue)) {
						if (ResultCode2.SUCCESS.getCode().equals(status)) {
							resultCode.setResultValue1(object.getString(rsValue));
						}
					}
					if (!StringUtil.isEmpty(rsValue2)) {
						if (ResultCode2.SUCCESS.getCode().equals(status)) {
							resultCode
									.setResultValue2(object.getString(rsValue2));
						}
					}
				}
			} catch (Exception e) {
				AppUtils.buildExceptionLog("WelsaliaPurse", e);
				AppUtils.logWarn("WelsaliaPurse", JsonString);
			}
		}
		return resultCode;
	}

	/** 剩余密码错误次数 */
	private String pwdErrorNum;

	/** 中文提示信息 */
	private String remark;

	/** 英文提示信息 */
	private String remarkEn;

	private String resultValue1;

	private String resultValue2;

	/** 状态码 */
	private String status;

	public String getPwdErrorNum() {
		return pwdErrorNum;
	}

	public String getRemark() {
		String r = remark;
		// Only this status switches language. When the app's locale language is en, remarkEn is
		// returned. Every other status returns remark whatever the locale, and the application
		// instance is reached only on this path.
		if ("F0000079".equals(status)) {
			String language = PurseApplication.getInstance().getResources()
					.getConfiguration().locale.getLanguage();
			if ("en".equals(language)) {
				r = remarkEn;
			}
		}
		return r;
	}

	public String getRemarkEn() {
		return remarkEn;
	}

	public String getResultValue1() {
		return resultValue1;
	}

	public String getResultValue2() {
		return resultValue2;
	}

	public String getStatus() {
		return status;
	}

	public void setPwdErrorNum(String pwdErrorNum) {
		this.pwdErrorNum = pwdErrorNum;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRemarkEn(String remarkEn) {
		this.remarkEn = remarkEn;
	}

	public void setResultValue1(String resultValue1) {
		this.resultValue1 = resultValue1;
	}

	public void setResultValue2(String resultValue2) {
		this.resultValue2 = resultValue2;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Shows only status and remark; remarkEn, pwdErrorNum and the two result values are left out.
	 */
	@Override
	public String toString() {
		return "ResponseResult [status=" + status + ", remark=" + remark + "]";
	}

}
