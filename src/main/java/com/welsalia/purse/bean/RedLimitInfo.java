/*
 * Limits for three kinds of red packet (personal, common group and lucky group), each with a
 * minimum and maximum single amount, a count or recipient cap, and an active period, plus a
 * per-claim cap for lucky groups. All thirteen values are Strings held through plain accessors, so
 * units, number parsing and the order of minimum and maximum are left to whoever reads them.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 红包限制信息对象
 */
public class RedLimitInfo extends BaseBean implements Serializable {

	/** 红包限制信息序列化运行的版本号 */
	private static final long serialVersionUID = 1L;
	// 普通红包活动有效期
	private String commonGroupActiveTime;
	// 普通红包单笔最高金额（单位：元分）
	private String commonGroupMaxAmount;
	// 普通红包最大个数
	private String commonGroupMaxCount;
	// 普通红包单笔最低金额（单位：元分）
	private String commonGroupMinAmount;
	// 拼手气红包活动有效期
	private String luckGroupActiveTime;
	// 拼手气红包单笔最高金额（单位：元分）
	private String luckGroupMaxAmount;
	// 拼手气红包最大个数
	private String luckGroupMaxCount;
	// 拼手气红包单笔最大领取金额（单位：元分）
	private String luckGroupMaxReceiveAmount;
	// 拼手气红包单笔最低金额（单位：元分）
	private String luckGroupMinAmount;
	// 个人红包活动有效期（单位：天）
	private String personalActiveTime;
	// 个人红包单笔最高金额（单位：元分）
	private String personalMaxAmount;
	// 个人红包单笔最多发放人数
	private String personalMaxSendee;
	// 个人红包单笔最低金额（单位：元分）
	private String personalMinAmount;

	public String getCommonGroupActiveTime() {
		return commonGroupActiveTime;
	}

	/**
	 * Nothing ties a maximum to its minimum, so a maximum below the minimum is stored as given;
	 * the same holds for the lucky-group and personal pairs.
	 */
	public String getCommonGroupMaxAmount() {
		return commonGroupMaxAmount;
	}

	public String getCommonGroupMaxCount() {
		return commonGroupMaxCount;
	}

	public String getCommonGroupMinAmount() {
		return commonGroupMinAmount;
	}

	public String getLuckGroupActiveTime() {
		return luckGroupActiveTime;
	}

	public String getLuckGroupMaxAmount() {
		return luckGroupMaxAmount;
	}

	public String getLuckGroupMaxCount() {
		return luckGroupMaxCount;
	}

	/**
	 * Caps what one recipient may claim from a lucky group packet. This is separate from
	 * luckGroupMaxAmount, which caps the packet's single amount.
	 */
	public String getLuckGroupMaxReceiveAmount() {
		return luckGroupMaxReceiveAmount;
	}

	public String getLuckGroupMinAmount() {
		return luckGroupMinAmount;
	}

	/**
	 * Only this active period is noted as being in days; the two group periods carry no stated
	 * unit.
	 */
	public String getPersonalActiveTime() {
		return personalActiveTime;
	}

	public String getPersonalMaxAmount() {
		return personalMaxAmount;
	}

	/**
	 * Caps the recipients of one personal packet, whereas the group kinds cap the packet count
	 * instead.
	 */
	public String getPersonalMaxSendee() {
		return personalMaxSendee;
	}

	public String getPersonalMinAmount() {
		return personalMinAmount;
	}

	public void setCommonGroupActiveTime(String commonGroupActiveTime) {
		this.commonGroupActiveTime = commonGroupActiveTime;
	}

	public void setCommonGroupMaxAmount(String commonGroupMaxAmount) {
		this.commonGroupMaxAmount = commonGroupMaxAmount;
	}

	public void setCommonGroupMaxCount(String commonGroupMaxCount) {
		this.commonGroupMaxCount = commonGroupMaxCount;
	}

	public void setCommonGroupMinAmount(String commonGroupMinAmount) {
		this.commonGroupMinAmount = commonGroupMinAmount;
	}

	public void setLuckGroupActiveTime(String luckGroupActiveTime) {
		this.luckGroupActiveTime = luckGroupActiveTime;
	}

	public void setLuckGroupMaxAmount(String luckGroupMaxAmount) {
		this.luckGroupMaxAmount = luckGroupMaxAmount;
	}

	public void setLuckGroupMaxCount(String luckGroupMaxCount) {
		this.luckGroupMaxCount = luckGroupMaxCount;
	}

	public void setLuckGroupMaxReceiveAmount(String luckGroupMaxReceiveAmount) {
		this.luckGroupMaxReceiveAmount = luckGroupMaxReceiveAmount;
	}

	public void setLuckGroupMinAmount(String luckGroupMinAmount) {
		this.luckGroupMinAmount = luckGroupMinAmount;
	}

	public void setPersonalActiveTime(String personalActiveTime) {
		this.personalActiveTime = personalActiveTime;
	}

	public void setPersonalMaxAmount(String personalMaxAmount) {
		this.personalMaxAmount = personalMaxAmount;
	}

	public void setPersonalMaxSendee(String personalMaxSendee) {
		this.personalMaxSendee = personalMaxSendee;
	}

	public void setPersonalMinAmount(String personalMinAmount) {
		this.personalMinAmount = personalMinAmount;
	}

	/**
	 * Lists the personal, common group and lucky group limits first and all three active periods
	 * last, which differs from the declaration order. Each of the thirteen fields appears once,
	 * and an unset one prints as null.
	 */
	@Override
	public String toString() {
		return "RedLimitInfo [personalMaxSendee=" + personalMaxSendee
				+ ", personalMinAmount=" + personalMinAmount
				+ ", personalMaxAmount=" + personalMaxAmount
				+ ", commonGroupMaxCount=" + commonGroupMaxCount
				+ ", commonGroupMinAmount=" + commonGroupMinAmount
				+ ", commonGroupMaxAmount=" + commonGroupMaxAmount
				+ ", luckGroupMaxCount=" + luckGroupMaxCount
				+ ", luckGroupMinAmount=" + luckGroupMinAmount
				+ ", luckGroupMaxAmount=" + luckGroupMaxAmount
				+ ", luckGroupMaxReceiveAmount=" + luckGroupMaxReceiveAmount
				+ ", personalActiveTime=" + personalActiveTime
				+ ", commonGroupActiveTime=" + commonGroupActiveTime
				+ ", luckGroupActiveTime=" + luckGroupActiveTime + "]";
	}

}
