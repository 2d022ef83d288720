/*
 * Serializable detail line for one red packet entry: the person's member id and real name, the
 * trade time and amount, the claim status and the registration status, all as Strings.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 红包详情
 */
public class RedPacketInfo implements Serializable {

	// 真实姓名
	private String realName;
	// 会员编号
	private String memberId;
	// 交易时间
	private String tradeTime;
	// 交易金额
	private String tradeAmount;
	// 领取状态 （10：未领取，20：已领取）
	private String recStatus;
	// 注册状态（10：注册，20：未注册）
	private String registerStatus;

	/**
	 * Declaring this constructor removes Java's implicit no-arg one, so every instance needs all
	 * six values. Because all six are Strings, arguments passed in the wrong order still compile.
	 */
	public RedPacketInfo(String realName, String memberId, String tradeTime,
			String tradeAmount, String recStatus, String registerStatus) {
		super();
		this.realName = realName;
		this.memberId = memberId;
		this.tradeTime = tradeTime;
		this.tradeAmount = tradeAmount;
		this.recStatus = recStatus;
		this.registerStatus = registerStatus;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getRealName() {
		return realName;
	}

	/**
	 * Returns the raw code; values other than 10 and 20 are not rejected.
	 */
	public String getRecStatus() {
		return recStatus;
	}

	public String getRegisterStatus() {
		return registerStatus;
	}

	public String getTradeAmount() {
		return tradeAmount;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRecStatus(String recStatus) {
		this.recStatus = recStatus;
	}

	public void setRegisterStatus(String registerStatus) {
		this.registerStatus = registerStatus;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

}
