/*
 * Limits for two kinds of red packet, fixed and random, each with an active period, a single
 * minimum and maximum amount, and a maximum count per send. Like RedLimitInfo it holds everything
 * as Strings, but it has no personal limits and no per-claim cap.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 红包限制信息对象
 * */
public class RedPacketLimitInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	// 固定红包活动有效期
	private String fixedRedPacketActiveTime;
	// 固定红包单笔最高金额
	private String fixedRedPacketMaxAmount;
	// 固定红包单笔最大个数
	private String fixedRedPacketMaxCount;
	// 固定红包单笔最低金额
	private String fixedRedPacketMinAmount;
	// 随机红包活动有效期
	private String randomRedPacketActiveTime;
	// 随机红包单笔最高金额
	private String randomRedPacketMaxAmount;
	// 随机红包单笔最大个数
	private String randomRedPacketMaxCount;
	// 随机红包单笔最低金额
	private String randomRedPacketMinAmount;

	/**
	 * No unit is stated for either active period, unlike the personal period in RedLimitInfo,
	 * which is noted in days.
	 */
	public String getFixedRedPacketActiveTime() {
		return fixedRedPacketActiveTime;
	}

	/**
	 * Nothing checks this against fixedRedPacketMinAmount, so a maximum below the minimum is
	 * stored as given; the random pair behaves the same way.
	 */
	public String getFixedRedPacketMaxAmount() {
		return fixedRedPacketMaxAmount;
	}

	/**
	 * The per-send count cap is text and must be parsed before any numeric comparison.
	 */
	public String getFixedRedPacketMaxCount() {
		return fixedRedPacketMaxCount;
	}

	public String getFixedRedPacketMinAmount() {
		return fixedRedPacketMinAmount;
	}

	public String getRandomRedPacketActiveTime() {
		return randomRedPacketActiveTime;
	}

	public String getRandomRedPacketMaxAmount() {
		return randomRedPacketMaxAmount;
	}

	/**
	 * Random packets carry their own count cap, which is not derived from the fixed one.
	 */
	public String getRandomRedPacketMaxCount() {
		return randomRedPacketMaxCount;
	}

	public String getRandomRedPacketMinAmount() {
		return randomRedPacketMinAmount;
	}

	public void setFixedRedPacketActiveTime(String fixedRedPacketActiveTime) {
		this.fixedRedPacketActiveTime = fixedRedPacketActiveTime;
	}

	public void setFixedRedPacketMaxAmount(String fixedRedPacketMaxAmount) {
		this.fixedRedPacketMaxAmount = fixedRedPacketMaxAmount;
	}

	public void setFixedRedPacketMaxCount(String fixedRedPacketMaxCount) {
		this.fixedRedPacketMaxCount = fixedRedPacketMaxCount;
	}

	public void setFixedRedPacketMinAmount(String fixedRedPacketMinAmount) {
		this.fixedRedPacketMinAmount = fixedRedPacketMinAmount;
	}

	public void setRandomRedPacketActiveTime(String randomRedPacketActiveTime) {
		this.randomRedPacketActiveTime = randomRedPacketActiveTime;
	}

	public void setRandomRedPacketMaxAmount(String randomRedPacketMaxAmount) {
		this.randomRedPacketMaxAmount = randomRedPacketMaxAmount;
	}

	public void setRandomRedPacketMaxCount(String randomRedPacketMaxCount) {
		this.randomRedPacketMaxCount = randomRedPacketMaxCount;
	}

	public void setRandomRedPacketMinAmount(String randomRedPacketMinAmount) {
		this.randomRedPacketMinAmount = randomRedPacketMinAmount;
	}

}
