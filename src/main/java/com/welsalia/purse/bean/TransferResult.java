/*
 * Carries the outcome of a transfer as strings: pay type, amount, fee, trade date and number, a
 * description and the receiving account number. Each accessor reads or writes one field without
 * checks.
 */
package com.welsalia.purse.bean;

public class TransferResult extends BaseBean{

	private String payType;

	private String amount;

	/**
	 * Starts at "0", so a result whose fee is never set reports zero instead of null; every other
	 * field starts null.
	 */
	private String fee = "0";

	private String tradeDate;

	private String tradeNo;

	private String desc;
	
	private String  inAccountNo;

	public String getAmount() {
		return amount;
	}

	public String getDesc() {
		return desc;
	}

	public String getFee() {
		return fee;
	}

	public String getInAccountNo() {
		return inAccountNo;
	}

	public String getPayType() {
		return payType;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setInAccountNo(String inAccountNo) {
		this.inAccountNo = inAccountNo;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	
	
	
}
