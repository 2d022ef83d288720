/*
 * Serializable result of opening a red packet: the trade order id, amount, time and type, and the
 * name on the trade, all Strings.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 开红包
 */
public class RedPacketOpen implements Serializable{
	
	//交易金额
	private String amount;
	//交易订单号
	private String id;
	//交易姓名
	private String realName;
	//交易时间	
	private String tradeTime;
	//交易类型
	private String tradeType;
	
	/**
	 * The amount is text with no stated unit, so formatting or arithmetic needs the caller to
	 * parse it.
	 */
	public String getAmount() {
		return amount;
	}
	public String getId() {
		return id;
	}
	public String getRealName() {
		return realName;
	}
	public String getTradeTime() {
		return tradeTime;
	}
	public String getTradeType() {
		return tradeType;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}
	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
	
}
