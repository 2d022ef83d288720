/*
 * Holds one user's account, session and capability fields, filled from three kinds of server reply
 * by the static parse methods. Each parser trims the text to its outermost braces, builds a
 * ResultCode from status and remark, and attaches it before reading the reply's own fields, most
 * of them only when the status equals the success code. A parse that throws part way is logged and
 * still returns the partly filled UserInfo, so callers check getResultCode and the fields they
 * need. setdKey and setMerchantType ignore empty values, and getMerchantType hides the merchant
 * type unless memberType is "1".
 */
package com.welsalia.purse.model;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import org.json.JSONObject;

public class UserInfo {

	/**
	 * Returns null only for empty input or a failure before the object exists. Status must be
	 * present because it is read with getString. Remark, remarkEn and the device, last-login-time
	 * and password-count fields go through the JsonUtils helper and are read whatever the status,
	 * so a non-success reply still carries them.
	 */
	public static UserInfo parseJson(String jsonString) {
		UserInfo userInfo = null;
		if (StringUtil.isEmpty(jsonString)) {
			return userInfo;
		}
		try {
			jsonString = jsonString.substring(jsonString.indexOf("{"),
					jsonString.lastIndexOf("}") + 1);
			JSONObject object = new JSONObject(jsonString);
			userInfo = new UserInfo();
			ResultCode resultCode = new ResultCode();
			resultCode.setStatus(object.getString("status"));
			resultCode.setRemark(JsonUtils.getString(object, "remark"));
			resultCode.setRemarkEn(JsonUtils.getString(object, "remarkEn"));
			// Attached before any success field is read, so the status survives an exception in
			// those reads.
			userInfo.setResultCode(resultCode);

			userInfo.setBindMobile(JsonUtils.getString(object, "bindMobile"));
			userInfo.setEquipmentModel(JsonUtils.getString(object, "equipmentModel"));
			userInfo.setEquipmentName(JsonUtils.getString(object, "equipmentName"));
			userInfo.setLastLoginTime(JsonUtils.getString(object, "lastLoginTime"));
			userInfo.setBindMobile(JsonUtils.getString(object, "bindMobile"));
			userInfo.setPwdErrorNum(JsonUtils.getString(object, "pwdErrorNum"));
			
			// On success most keys use getString, so the first missing one throws and every field
			// after it stays unset; accountId and certIsFlag go through optStringNoNull instead.
			if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				// The reply's key is dkey here but desKey in parseJsonUserPrivs; both land in
				// dKey, and an empty value leaves dKey unchanged.
				userInfo.setdKey(object.getString("dkey"));
				userInfo.setAuthCode(object.getString("authCode"));
				userInfo.setAuthTime(object.getString("authTime"));
				userInfo.setAccountNo(object.getString("accountNo"));
				userInfo.setUserName(object.getString("userName"));
				userInfo.setAvatar(object.getString("avatar"));
				userInfo.setServerTime(object.getString("serverTime"));
				userInfo.setCertType(object.getString("certType"));
				userInfo.setMemberType(object.getString("memberType"));
				userInfo.setRealNameCertification(object.getString("realNameCertification"));
				userInfo.setAccountId(com.welsalia.purse.util.JsonUtils.optStringNoNull(object, "accountId"));
				userInfo.setCertIsFlag(com.welsalia.purse.util.JsonUtils.optStringNoNull(object, "certIsFlag"));
				userInfo.setMerchantType(object.getString("merchantType"));
			}
		} catch (Exception e) {
			// the raw response carries the login key and auth code, so it is not logged
			AppUtils.buildExceptionLog("WelsaliaPurse", e);
		}
		return userInfo;
	}

	/**
	 * Reads status through the JsonUtils helper instead of getString, so a missing status does not
	 * throw at this point. The success fields are read only if the helper's value equals the
	 * success code.
	 */
	public static UserInfo parseJsonUserPrivs(String jsonString) {
		UserInfo userInfo = null;
		if (StringUtil.isEmpty(jsonString)) {
			return userInfo;
		}
		try {
			jsonString = jsonString.substring(jsonString.indexOf("{"),
					jsonString.lastIndexOf("}") + 1);
			JSONObject object = new JSONObject(jsonString);
			userInfo = new UserInfo();
			ResultCode resultCode = new ResultCode();
			resultCode.setStatus(JsonUtils.getString(object, "status"));
			resultCode.setRemark(JsonUtils.getString(object, "remark"));
			resultCode.setRemarkEn(JsonUtils.getString(object, "remarkEn"));
			userInfo.setResultCode(resultCode);

			if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				// The first eight reads, up to desKey, use getString, which throws when a key is
				// absent and stops the remaining reads. The others go through the util optString
				// helper or, for countryCode, the tools helper.
				userInfo.setBindMobile(object.getString("bindMobile"));
				userInfo.setBindEmail(object.getString("bindEmail"));
				userInfo.setIsAuthenticate(object.getString("isAuthenticate"));
				userInfo.setSupportBankTxn(object.getString("supportBankTxn"));
				userInfo.setSupportWalletTxn(object.getString("supportWalletTxn"));
				userInfo.setIsUseCoupon(object.getString("isUseCoupon"));
				userInfo.setSupportFinance(object.getString("supportFinance"));
				userInfo.setdKey(object.getString("desKey"));
				userInfo.setServerTime(com.welsalia.purse.util.JsonUtils.optString(object, "serverTime"));
				userInfo.setMemberType(com.welsalia.purse.util.JsonUtils.optString(object, "memberType"));
				userInfo.setRealNameCertification(com.welsalia.purse.util.JsonUtils.optString(
						object,
						"realNameCertification"));
				userInfo.setMerchantType(com.welsalia.purse.util.JsonUtils.optString(object, "merchantType"));
				userInfo.setUserType(com.welsalia.purse.util.JsonUtils.optString(object, "userType"));
				userInfo.setPaymentCodeFlag(com.welsalia.purse.util.JsonUtils.optString(object, "paymentCodeFlag"));
				JLog.i(com.welsalia.purse.util.JsonUtils.optString(object, "paymentCodeFlag"));
				userInfo.setIsLimitUser(com.welsalia.purse.util.JsonUtils.optString(object, "isLimitUser"));
				userInfo.setExpenseAuthThree(com.welsalia.purse.util.JsonUtils.optString(object, "expenseAuthThree"));
				userInfo.setTransferAuthThree(com.welsalia.purse.util.JsonUtils.optString(object, "transferAuthThree"));
				userInfo.setFinancialAuthThree(com.welsalia.purse.util.JsonUtils.optString(object, "financialAuthThree"));
				userInfo.setWithdrawAuthThree(com.welsalia.purse.util.JsonUtils.optString(object, "withdrawAuthThree"));
				userInfo.setCountryCode(JsonUtils.getString(object, "countryCode"));
			}
		} catch (Exception e) {
			AppUtils.buildExceptionLog("WelsaliaPurse", e);
		}
		return userInfo;
	}

	/**
	 * Reads only memberId and userName on success; unlike the other two parsers, it also logs the
	 * trimmed text when parsing fails.
	 */
	public static UserInfo parseJsonUserQrcode(String jsonString) {
		UserInfo userInfo = null;
		if (StringUtil.isEmpty(jsonString)) {
			return userInfo;
		}
		try {
			jsonString = jsonString.substring(jsonString.indexOf("{"),
					jsonString.lastIndexOf("}") + 1);
			JSONObject object = new JSONObject(jsonString);
			userInfo = new UserInfo();
			ResultCode resultCode = new ResultCode();
			resultCode.setStatus(object.getString("status"));
			resultCode.setRemark(object.getString("remark"));
			resultCode.setRemarkEn(JsonUtils.getString(object, "remarkEn"));
			userInfo.setResultCode(resultCode);
			if (ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				userInfo.setMemberId(object.getString("memberId"));
				userInfo.setUserName(object.getString("userName"));
			}
		} catch (Exception e) {
			AppUtils.buildExceptionLog("WelsaliaPurse", e);
			AppUtils.logWarn("WelsaliaPurse", jsonString);
		}
		return userInfo;
	}

	/** 账户ID */
	private String accountId;

	/** 账户号 */
	private String accountNo;

	/** 平台子账户号 */
	private String accountNoSub;

	/** 登陆授权码 */
	private String authCode;

	/** 授权有效时间 */
	private String authTime;

	/** 头像 */
	private String avatar;

	/**
	 * Filled only by parseJsonUserPrivs on success.
	 */
	private String bindEmail;

	/**
	 * Set by parseJson whatever the status, and by parseJsonUserPrivs only on success.
	 */
	private String bindMobile;

	/** 证件是否审核 */
	private String certIsFlag;

	/** 证件类型 */
	private String certType;

	/** 国码 */
	private String countryCode;

	/** 设备型号 */
	private String equipmentModel;

	/** 设备名称 */
	private String equipmentName;

	/** 消费三因子开关 */
	private String expenseAuthThree;

	/** 理财三因子开关 */
	private String financialAuthThree;

	/** 是否认证用户 */
	private String isAuthenticate;

	/** 是否受限用户 */
	private String isLimitUser;

	/**
	 * Filled only by parseJsonUserPrivs on success.
	 */
	private String isUseCoupon;

	/** 最后登录时间 */
	private String lastLoginTime;

	/** 用户编号 */
	private String memberId;

	/** 企业类型 */
	private String memberType;

	/** 商户类别 */
	private String merchantType;

	/** 是否开通了付款码 */
	private String paymentCodeFlag;

	/** 剩余密码错误次数 */
	private String pwdErrorNum;

	/** 是否实名认证 */
	private String realNameCertification;

	/**
	 * Envelope of the reply this object was parsed from. It stays null when reading status (or, in
	 * the first and third parsers, remark) throws, and when an object is built with a constructor.
	 */
	private ResultCode resultCode;

	/** 服务器时间 */
	private String serverTime;

	/**
	 * supportBankTxn, supportFinance and supportWalletTxn are filled only by parseJsonUserPrivs on
	 * success.
	 */
	private String supportBankTxn;

	private String supportFinance;

	private String supportWalletTxn;

	/** 转账三因子开关 */
	private String transferAuthThree;

	/**
	 * Set on success by parseJson and by parseJsonUserQrcode.
	 */
	private String userName;

	/** 用户类型 */
	private String userType;

	/** 提现三因子开关 */
	private String withdrawAuthThree;

	/** 登陆授权密钥 */
	private String dKey;

	/**
	 * Set only by the two-argument constructor and setLoginTime. No parser fills it, and it is
	 * separate from lastLoginTime, which comes from the reply.
	 */
	private String loginTime;

	/**
	 * Device name and model start as empty strings, not null, until a parse or setter replaces
	 * them.
	 */
	public UserInfo() {
		equipmentName = "";
		equipmentModel = "";
	}

	/**
	 * Builds an entry from an account number and login time without any parsed reply, so
	 * resultCode and every other field stay null.
	 */
	public UserInfo(String accountNo, String loginTime) {
		equipmentName = "";
		equipmentModel = "";
		this.accountNo = accountNo;
		this.loginTime = loginTime;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getAccountNoSub() {
		return accountNoSub;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getAuthTime() {
		return authTime;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getBindEmail() {
		return bindEmail;
	}

	public String getBindMobile() {
		return bindMobile;
	}

	public String getCertIsFlag() {
		return certIsFlag;
	}

	public String getCertType() {
		return certType;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getEquipmentModel() {
		return equipmentModel;
	}

	public String getEquipmentName() {
		return equipmentName;
	}

	public String getExpenseAuthThree() {
		return expenseAuthThree;
	}

	public String getFinancialAuthThree() {
		return financialAuthThree;
	}

	public String getIsAuthenticate() {
		return isAuthenticate;
	}

	public String getIsLimitUser() {
		return isLimitUser;
	}

	public String getIsUseCoupon() {
		return isUseCoupon;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberType() {
		return memberType;
	}

	/**
	 * Returns merchantType only when memberType is exactly "1", otherwise null. Example:
	 * memberType "2" with merchantType "5" gives null, while memberType "1" gives "5".
	 */
	public String getMerchantType() {
		String type = null;
		if ("1".equals(memberType)) {
			type = merchantType;
		}
		return type;
	}

	public String getPaymentCodeFlag() {
		return paymentCodeFlag;
	}

	public String getPwdErrorNum() {
		return pwdErrorNum;
	}

	public String getRealNameCertification() {
		return realNameCertification;
	}

	public ResultCode getResultCode() {
		return resultCode;
	}

	public String getServerTime() {
		return serverTime;
	}

	public String getSupportBankTxn() {
		return supportBankTxn;
	}

	public String getSupportFinance() {
		return supportFinance;
	}

	public String getSupportWalletTxn() {
		return supportWalletTxn;
	}

	public String getTransferAuthThree() {
		return transferAuthThree;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserType() {
		return userType;
	}

	public String getWithdrawAuthThree() {
		return withdrawAuthThree;
	}

	public String getdKey() {
		return dKey;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAccountNoSub(String accountNoSub) {
		this.accountNoSub = accountNoSub;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setAuthTime(String authTime) {
		this.authTime = authTime;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBindEmail(String bindEmail) {
		this.bindEmail = bindEmail;
	}

	public void setBindMobile(String bindMobile) {
		this.bindMobile = bindMobile;
	}

	public void setCertIsFlag(String certIsFlag) {
		this.certIsFlag = certIsFlag;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setEquipmentModel(String equipmentModel) {
		this.equipmentModel = equipmentModel;
	}

	public void setEquipmentName(String equipmentName) {
		this.equipmentName = equipmentName;
	}

	public void setExpenseAuthThree(String expenseAuthThree) {
		this.expenseAuthThree = expenseAuthThree;
	}

	public void setFinancialAuthThree(String financialAuthThree) {
		this.financialAuthThree = financialAuthThree;
	}

	public void setIsAuthenticate(String isAuthenticate) {
		this.isAuthenticate = isAuthenticate;
	}

	public void setIsLimitUser(String isLimitUser) {
		this.isLimitUser = isLimitUser;
	}

	public void setIsUseCoupon(String isUseCoupon) {
		this.isUseCoupon = isUseCoupon;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	/**
	 * Empty input is ignored, so a blank merchantType in a later reply keeps the value already
	 * held.
	 */
	public void setMerchantType(String merchantType) {
		if (!StringUtil.isEmpty(merchantType)) {
			this.merchantType = merchantType;
		}
	}

	public void setPaymentCodeFlag(String paymentCodeFlag) {
		this.paymentCodeFlag = paymentCodeFlag;
	}

	public void setPwdErrorNum(String pwdErrorNum) {
		this.pwdErrorNum = pwdErrorNum;
	}

	public void setRealNameCertification(String realNameCertification) {
		this.realNameCertification = realNameCertification;
	}

	public void setResultCode(ResultCode resultCode) {
		this.resultCode = resultCode;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public void setSupportBankTxn(String supportBankTxn) {
		this.supportBankTxn = supportBankTxn;
	}

	public void setSupportFinance(String supportFinance) {
		this.supportFinance = supportFinance;
	}

	public void setSupportWalletTxn(String supportWalletTxn) {
		this.supportWalletTxn = supportWalletTxn;
	}

	public void setTransferAuthThree(String transferAuthThree) {
		this.transferAuthThree = transferAuthThree;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setWithdrawAuthThree(String withdrawAuthThree) {
		this.withdrawAuthThree = withdrawAuthThree;
	}

	/**
	 * Empty input is ignored, so an empty dkey or desKey in a later reply does not clear a key
	 * already held.
	 */
	public void setdKey(String dKey) {
		if (!StringUtil.isEmpty(dKey)) {
			this.dKey = dKey;
		}
	}

	/**
	 * Returns accountNoSub alone, which no parser here fills, so it is null unless setAccountNoSub
	 * was called.
	 */
	@Override
	public String toString() {
		return accountNoSub;
	}

}
