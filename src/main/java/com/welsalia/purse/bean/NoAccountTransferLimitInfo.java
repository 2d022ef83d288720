/*
 * Serializable holder for the limits on transfers made without an account: a single-transfer
 * amount cap, a daily transfer-count cap, a status with its remark, and a backup time. Every value
 * is a String, so nothing here parses, converts or range-checks them.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 无账户转账限制信息
 */
public class NoAccountTransferLimitInfo implements Serializable {

	/** 无账户转账限制信息序列化 */
	private static final long serialVersionUID = 1L;
	// 备份时间
	private String backupTime;
	// 每日限制转账笔数
	private String dailyLimitCount;
	// 状态说明
	private String remark;
	// 单笔限制转账金额
	private String singleLimitAmount;
	// 状态
	private String status;

	public String getBackupTime() {
		return backupTime;
	}

	public String getDailyLimitCount() {
		return dailyLimitCount;
	}

	public String getRemark() {
		return remark;
	}

	public String getSingleLimitAmount() {
		return singleLimitAmount;
	}

	public String getStatus() {
		return status;
	}

	public void setBackupTime(String backupTime) {
		this.backupTime = backupTime;
	}

	public void setDailyLimitCount(String dailyLimitCount) {
		this.dailyLimitCount = dailyLimitCount;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSingleLimitAmount(String singleLimitAmount) {
		this.singleLimitAmount = singleLimitAmount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Prints status and remark first, then the limits and the backup time, which is not the
	 * declaration order; an unset field prints as null.
	 */
	@Override
	public String toString() {
		return "NoAccountTransferLimitInfo [status=" + status + ", remark="
				+ remark + ", singleLimitAmount=" + singleLimitAmount
				+ ", dailyLimitCount=" + dailyLimitCount + ", backupTime="
				+ backupTime + "]";
	}

}
