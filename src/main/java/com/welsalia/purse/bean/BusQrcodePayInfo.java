/*
 * Holds the reply to a payment-code payment: status and remark, merchant, trade id, amount, pay
 * time, fee and payType, plus a lock time, its unit and a count of wrong password entries. It is a
 * standalone Serializable class rather than a BaseBean, so its remark is never swapped for English
 * text. Every value, the numbers included, is a string.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 付款码支付返回
 * 
 */
public class BusQrcodePayInfo implements Serializable {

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
	// 交易状态
	private String payType;
	// 订单编号
	private String tradeId;
	// 支付金额
	private String payAmount;
	// 支付时间
	private String payTime;
	// 手续费
	private String fee;
	/**
	 * lockTime and lockTimeUnit are separate strings, so both are needed to know a duration; the
	 * same lockTime means a different wait under a different unit.
	 */
	private String lockTime;
	private String lockTimeUnit;
	/**
	 * Held as a string, so comparing it with a limit needs parsing first.
	 */
	private String pwdErrorNum; // 输错密码次数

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

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	/**
	 * The fee is kept apart from payAmount, and nothing here adds or compares the two.
	 */
	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	/**
	 * @return the pwdErrorNum
	 */
	public String getPwdErrorNum() {
		return pwdErrorNum;
	}

	/**
	 * @param pwdErrorNum
	 *            the pwdErrorNum to set
	 */
	public void setPwdErrorNum(String pwdErrorNum) {
		this.pwdErrorNum = pwdErrorNum;
	}

	public String getLockTime() {
		return lockTime;
	}

	public void setLockTime(String lockTime) {
		this.lockTime = lockTime;
	}

	public String getLockTimeUnit() {
		return lockTimeUnit;
	}

	public void setLockTimeUnit(String lockTimeUnit) {
		this.lockTimeUnit = lockTimeUnit;
	}

	@Override
	public String toString() {
		// lockTime, lockTimeUnit and pwdErrorNum are not part of this text, so logs of this object
		// do not show lock or wrong-password state.
		return "BusQrcodePayInfo [status=" + status + ", remark=" + remark + ", merchantName=" + merchantName + ", merchantId=" + merchantId + ", payType=" + payType + ", tradeId=" + tradeId + ", payAmount=" + payAmount + ", payTime=" + payTime + ", fee=" + fee + "]";
	}

}
