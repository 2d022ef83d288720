/*
 * Serializable summary of one sent red packet: id, type, send time, opened flag, total amount,
 * packet count and refunded amount. It can be built empty and filled through setters, or built all
 * at once.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 已发送的红包
 * */
public class RedPacketSend implements Serializable{
	
	// 红包单号
	private String id;
	// 红包类型
	private String redPacketType;
	// 发送时间
	private String tradeTime;
	// 拆开红包
	private String isOpenOut;
	// 红包总额
	private String tradeAmount;
	// 红包数
	private String memberCount;
	// 已退款金额
	private String refundAmount;
	
	public RedPacketSend() {
		super();
	}
	
	/**
	 * Takes the seven values in the order id, type, time, opened flag, total, count, refund. All
	 * are Strings, so a call with arguments in the wrong order still compiles.
	 */
	public RedPacketSend(String id, String redPacketType, String tradeTime,
			String isOpenOut, String tradeAmount, String memberCount,
			String refundAmount) {
		super();
		this.id = id;
		this.redPacketType = redPacketType;
		this.tradeTime = tradeTime;
		this.isOpenOut = isOpenOut;
		this.tradeAmount = tradeAmount;
		this.memberCount = memberCount;
		this.refundAmount = refundAmount;
	}

	public String getId() {
		return id;
	}
	/**
	 * No fixed values for the opened flag are defined here.
	 */
	public String getIsOpenOut() {
		return isOpenOut;
	}
	public String getMemberCount() {
		return memberCount;
	}
	public String getRedPacketType() {
		return redPacketType;
	}
	/**
	 * The refunded amount sits beside tradeAmount, and nothing here checks that it stays within
	 * the total.
	 */
	public String getRefundAmount() {
		return refundAmount;
	}
	public String getTradeAmount() {
		return tradeAmount;
	}
	public String getTradeTime() {
		return tradeTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsOpenOut(String isOpenOut) {
		this.isOpenOut = isOpenOut;
	}
	public void setMemberCount(String memberCount) {
		this.memberCount = memberCount;
	}
	public void setRedPacketType(String redPacketType) {
		this.redPacketType = redPacketType;
	}
	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}
	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}
	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}
	
	
}
