/*
 * Mutable serializable holder for a result's code, message, signature, order number, amount and
 * status, all kept as strings and read and written through plain accessors with no checks, so each
 * field stays null until its setter runs.
 */
package com.welsalia.plugin.model;

import java.io.Serializable;

/**
 * Pay service order result info
 */
public final class ResultInfo implements Serializable {
	
	private String resultCode;
	
	private String resultMessage;
	
	/**
	 * Stored as given; nothing in this class checks it against the other fields.
	 */
	private String sign;
	
	private String signType;
	
	private String orderNo;
	
	/**
	 * Kept as text; nothing here parses or checks it as a number.
	 */
	private String amount;
	
	private String status;
	
	public final String getResultCode() {
		return resultCode;
	}
	
	public final void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	
	public final String getResultMessage() {
		return resultMessage;
	}
	
	public final void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	
	public final String getSign() {
		return sign;
	}
	
	public final void setSign(String sign) {
		this.sign = sign;
	}
	
	public final String getSignType() {
		return signType;
	}
	
	public final void setSignType(String signType) {
		this.signType = signType;
	}
	
	public final String getOrderNo() {
		return orderNo;
	}
	
	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
	public final String getAmount() {
		return amount;
	}
	
	public final void setAmount(String amount) {
		this.amount = amount;
	}
	
	public final String getStatus() {
		return status;
	}
	
	public final void setStatus(String status) {
		this.status = status;
	}
	
}
