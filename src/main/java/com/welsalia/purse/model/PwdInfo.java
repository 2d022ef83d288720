/*
 * Builds a PwdInfo from a server reply. The status and remarks go into a ResultCode stored as
 * code, and the mobile number, request id and certificate fields are read only when that status
 * equals the success code.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class PwdInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns null for empty input or when parsing fails before the object is created. The text is
	 * first cut from the first '{' to the last '}', so text wrapped around the JSON is ignored.
	 * Input with no '{' makes substring throw and ends in the catch.
	 */
	public static PwdInfo parseJson(String jsonString) {
		PwdInfo pwdInfo = null;
		if (StringUtil.isEmpty(jsonString)) {
			return pwdInfo;
		}
		try {
			jsonString = jsonString.substring(jsonString.indexOf("{"),
					jsonString.lastIndexOf("}") + 1);
			JSONObject object = new JSONObject(jsonString);
			// The object exists before status and remark are read, so a reply missing either still
			// comes back from the catch as a PwdInfo whose code is null.
			pwdInfo = new PwdInfo();
			ResultCode resultCode = new ResultCode();
			resultCode.setStatus(object.getString("status"));
			resultCode.setRemark(object.getString("remark"));
			resultCode.setRemarkEn(JsonUtils.getString(object, "remarkEn"));
			pwdInfo.setCode(resultCode);
			if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				// mobileNo and requestId use getString, which throws when the key is absent; the
				// returned object then has code set but none of the success fields.
				pwdInfo.setMobileNo(object.getString("mobileNo"));
				pwdInfo.setRequestId(object.getString("requestId"));
				pwdInfo.setCertType(com.welsalia.purse.util.JsonUtils.optStringNoNull(object, "certType"));
				pwdInfo.setCertIsFlag(com.welsalia.purse.util.JsonUtils.optStringNoNull(object, "certIsFlag"));
			}
			return pwdInfo;
		} catch (Exception e) {
			AppUtils.buildExceptionLog("WelsaliaPurse", e);
			AppUtils.logWarn("WelsaliaPurse", jsonString);
		}
		return pwdInfo;
	}

	/** 支付账号 */
	private String accountNo;
	
	/** 证件是否审核 */
	private String certIsFlag;

	/** 证件类型 */
	private String certType;

	/** 返回代码 */
	private ResultCode code = null;

	/** 手机号 */
	private String mobileNo;

	/** 请求id */
	private String requestId;

	/**
	 * parseJson never sets accountNo, so it stays null until setAccountNo is called.
	 */
	public String getAccountNo() {
		return accountNo;
	}

	public String getCertIsFlag() {
		return certIsFlag;
	}
	
	public String getCertType() {
		return certType;
	}

	public ResultCode getCode() {
		return code;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	
	public void setCertIsFlag(String certIsFlag) {
		this.certIsFlag = certIsFlag;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCode(ResultCode code) {
		this.code = code;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

}
