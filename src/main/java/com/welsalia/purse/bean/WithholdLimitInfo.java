/*
 * Describes a withholding limit: its status, per-day and per-month limit amounts and a remark, all
 * as unchecked strings.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * Implements Serializable directly instead of extending BaseBean, so it inherits nothing shared
 * with the other beans; the amounts are text and must be parsed before any comparison.
 */
public class WithholdLimitInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// 代扣限额状态
	private String status;
	
	// 单日限额
	private String dayLimitAmount;

	// 单月限额
	private String monthLimitAmount;
	
	// 备注
	private String remark;

	public String getDayLimitAmount() {
		return dayLimitAmount;
	}

	public String getMonthLimitAmount() {
		return monthLimitAmount;
	}

	public String getRemark() {
		return remark;
	}

	public String getStatus() {
		return status;
	}

	public void setDayLimitAmount(String dayLimitAmount) {
		this.dayLimitAmount = dayLimitAmount;
	}

	public void setMonthLimitAmount(String monthLimitAmount) {
		this.monthLimitAmount = monthLimitAmount;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
