/*
 * Mutable serializable holder for one order's request fields, all kept as strings, with no checks
 * in the setters; PaymentParamValidator.validate reads them through the getters and decides which
 * fields are required and what formats they must have.
 */
package com.welsalia.plugin.model;

import java.io.Serializable;

/**
 * Pay service order request info
 */
public final class OrderRequest implements Serializable {
	
	/**
	 * Required by the validator and at most 20 characters long; null, empty or the text null all
	 * count as missing.
	 */
	private String merchantCode;
	
	private String notifyUrl;
	
	/**
	 * Must equal PayConstants.INTERFACE_VERSION exactly for validation to pass.
	 */
	private String interfaceVersion;
	
	/**
	 * Must equal PayConstants.SIGN_TYPE exactly, while sign itself is only checked for presence.
	 */
	private String signType;
	
	private String sign;
	
	/**
	 * Only ASCII letters and digits are allowed, 1 to 64 characters.
	 */
	private String orderNo;
	
	/**
	 * Must parse with PayConstants.ORDER_TIME_FORMAT and format back to the identical text.
	 */
	private String orderTime;
	
	/**
	 * Decimal text above zero with at most two fraction digits and ten integer digits: 12.50
	 * passes, while 012 and 0.00 fail.
	 */
	private String orderAmount;
	
	private String productName;
	
	/**
	 * Optional, but when given it must be 0 or 1.
	 */
	private String redoFlag;
	
	private String productCode;
	
	/**
	 * Optional, but when given it must be digits only, at most ten of them.
	 */
	private String productNum;
	
	private String productDesc;
	
	private String extraReturnParam;
	
	private String remark;
	
	public final String getMerchantCode() {
		return merchantCode;
	}
	
	public final void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}
	
	public final String getNotifyUrl() {
		return notifyUrl;
	}
	
	public final void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	
	public final String getInterfaceVersion() {
		return interfaceVersion;
	}
	
	public final void setInterfaceVersion(String interfaceVersion) {
		this.interfaceVersion = interfaceVersion;
	}
	
	public final String getSignType() {
		return signType;
	}
	
	public final void setSignType(String signType) {
		this.signType = signType;
	}
	
	public final String getSign() {
		return sign;
	}
	
	public final void setSign(String sign) {
		this.sign = sign;
	}
	
	public final String getOrderNo() {
		return orderNo;
	}
	
	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	public final String getOrderTime() {
		return orderTime;
	}
	
	public final void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	
	public final String getOrderAmount() {
		return orderAmount;
	}
	
	public final void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	
	public final String getProductName() {
		return productName;
	}
	
	public final void setProductName(String productName) {
		this.productName = productName;
	}
	
	public final String getExtraReturnParam() {
		return extraReturnParam;
	}
	
	public final void setExtraReturnParam(String extraReturnParam) {
		this.extraReturnParam = extraReturnParam;
	}
	
	public final String getProductCode() {
		return productCode;
	}
	
	public final void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	
	public final String getProductNum() {
		return productNum;
	}
	
	public final void setProductNum(String productNum) {
		this.productNum = productNum;
	}
	
	public final String getProductDesc() {
		return productDesc;
	}
	
	public final void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	/**
	 * @return the redoFlag
	 */
	public final String getRedoFlag() {
		return redoFlag;
	}

	/**
	 * @param redoFlag the redoFlag to set
	 */
	public final void setRedoFlag(String redoFlag) {
		this.redoFlag = redoFlag;
	}

	/**
	 * @return the remark
	 */
	public final String getRemark() {
		return remark;
	}

	/**
	 * @param remark the remark to set
	 */
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	
}
