/*
 * Holds the reply to a payment-code check: status and remark, merchant name and id, trade id,
 * amount, and a flag for whether a payment password must be entered. It does not extend BaseBean,
 * so getRemark returns remark directly, with no locale-based switch to English text.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 验证付款码返回
 * 
 */
public class BusQrcodeInfo implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	// 验证状态
	private String status;
	// 备注描述
	private String remark;
	// 商家名字
	private String merchantName;
	// 商家号/账号
	private String merchantId;
	// 订单编号
	private String tradeId;
	// 支付金额
	private String payAmount;
	// 是否需要输入支付密码
	private String isPwd;

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getIsPwd() {
		return isPwd;
	}

	/**
	 * Stored as text, not a boolean, so null means the flag was never set.
	 */
	public void setIsPwd(String isPwd) {
		this.isPwd = isPwd;
	}

	@Override
	public String toString() {
		// Includes all seven instance fields in declaration order, and null values print as the
		// text null.
		return "BusQrcodeInfo [status=" + status + ", remark=" + remark + ", merchantName=" + merchantName + ", merchantId=" + merchantId + ", tradeId=" + tradeId + ", payAmount=" + payAmount + ", isPwd=" + isPwd + "]";
	}

}
