/*
 * Data a page receives after a no-account transfer is paid: the receiver's mobile number and name,
 * the amount, a status and a remark, each a plain String with no validation.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 无账户转账付款成功后页面接收数据（业务数据）
 */
public class NoAccountTransferPayment implements Serializable {

	private String receiveMobileNo;
	private String receivePersonName;
	private String remark;
	private String status;
	private String transferAmount;

	public String getReceiveMobileNo() {
		return receiveMobileNo;
	}

	public String getReceivePersonName() {
		return receivePersonName;
	}

	public String getRemark() {
		return remark;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * The amount is returned as text with no unit or number format fixed here, so any arithmetic
	 * needs the caller to parse it first.
	 */
	public String getTransferAmount() {
		return transferAmount;
	}

	public void setReceiveMobileNo(String receiveMobileNo) {
		this.receiveMobileNo = receiveMobileNo;
	}

	public void setReceivePersonName(String receivePersonName) {
		this.receivePersonName = receivePersonName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

}
