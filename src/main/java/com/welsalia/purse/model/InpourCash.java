/*
 * Parses the server's reply to a top-up request into order and signature parameters, all kept as
 * strings. parseJson records status and remark in a ResultCode and fills the order fields only
 * when the status is the success code. When the status is one of the two amount-limit codes, it
 * records the allowed maximum and minimum instead. Any exception is logged together with the reply
 * text rather than thrown.
 */
package com.welsalia.purse.model;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

import org.json.JSONObject;

/**
 * 充值
 * 
 */
public class InpourCash {
	private String bankCode;	
	private String inputCharset;	
	private String interfaceVersion;	
	/**
	 * Set only for the two amount-limit error statuses, so it is null after a successful parse.
	 */
	private String maxLimitAmount;	
	private String merchantCode;	
	private String minLimitAmount;	
	private String notifyUrl;	
	private String orderAmount;	
	private String orderNo;	
	private String orderTime;	
	private String productName;	
	/**
	 * Describes the outcome; check its status before trusting the other fields.
	 */
	private ResultCode resultCode;	
	private String returnUrl;	
	private String serviceType;	
	private String sign;	
	private String signType;

	public static InpourCash parseJson(String p_jsontext) {
		// Returned as null when the text is empty, or when parsing fails before the object is
		// created, for example when the text has no '{'.
		InpourCash i=null;
		if(StringUtil.isEmpty(p_jsontext)){
			return i;
		}
		try {
			p_jsontext = p_jsontext.substring(p_jsontext.indexOf("{"), p_jsontext.lastIndexOf("}") + 1);
			JSONObject jsonObj = new JSONObject(p_jsontext);
			// The instance exists before status and remark are read, so a later failure still
			// returns it. A missing status gives an object with a null result code, and a missing
			// limit key leaves both limit fields null.
			i = new InpourCash();
			ResultCode result = new ResultCode();
			result.setStatus(jsonObj.getString("status"));
			result.setRemark(jsonObj.getString("remark"));
			result.setRemarkEn(JsonUtils.getString(jsonObj, "remarkEn"));
			i.setResultCode(result);
			if(ResultCode2.SUCCESS.getCode().equals(result.getStatus())){
				i.setBankCode(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "bankCode"));
				i.setInputCharset(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "inputCharset"));
				i.setInterfaceVersion(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "interfaceVersion"));
				i.setMerchantCode(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "merchantCode"));
				i.setNotifyUrl(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "notifyUrl"));
				i.setOrderAmount(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "orderAmount"));
				i.setOrderNo(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "orderNo"));
				i.setOrderTime(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "orderTime"));
				i.setProductName(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "productName"));
				i.setReturnUrl(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "returnUrl"));
				i.setServiceType(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "serviceType"));
				i.setSign(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "sign"));
				i.setSignType(com.welsalia.purse.util.JsonUtils.optString(jsonObj, "signType"));				
			}else{
				// Limit amounts are read with getString, so both keys must be present for these
				// statuses. Other error statuses leave every field except the result code null.
				if(ResultCode2.INPOUR_MONEY_NOT_GT_MAX_LIMIT.getCode().equals(result.getStatus())
						|| ResultCode2.INPOUR_MONEY_NOT_LT_MIN_LIMIT.getCode().equals(result.getStatus())){
					i.setMaxLimitAmount(jsonObj.getString("maxLimitAmout"));
					i.setMinLimitAmount(jsonObj.getString("minLimitAmout"));
				}
			}
		} catch (Exception e) {
			// Logs the exception and then the reply text, and no exception reaches the caller.
			AppUtils.buildExceptionLog("WalletApp", e);
			AppUtils.logWarn("WalletApp", p_jsontext);
		}
		return i;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getInputCharset() {
		return inputCharset;
	}

	public String getInterfaceVersion() {
		return interfaceVersion;
	}

	public String getMaxLimitAmount() {
		return maxLimitAmount;
	}

	public String getMerchantCode() {
		return merchantCode;
	}

	public String getMinLimitAmount() {
		return minLimitAmount;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getProductName() {
		return productName;
	}

	public ResultCode getResultCode() {
		return resultCode;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public String getServiceType() {
		return serviceType;
	}

	public String getSign() {
		return sign;
	}

	public String getSignType() {
		return signType;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setInputCharset(String inputCharset) {
		this.inputCharset = inputCharset;
	}

	public void setInterfaceVersion(String interfaceVersion) {
		this.interfaceVersion = interfaceVersion;
	}

	public void setMaxLimitAmount(String maxLimitAmount) {
		this.maxLimitAmount = maxLimitAmount;
	}

	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}

	public void setMinLimitAmount(String minLimitAmount) {
		this.minLimitAmount = minLimitAmount;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setResultCode(ResultCode resultCode) {
		this.resultCode = resultCode;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

}
