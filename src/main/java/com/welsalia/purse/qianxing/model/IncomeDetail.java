/*
 * Serializable record of one payout entry, holding a member id, amount, type and time as strings
 * plus an int visibility flag for the view that shows it. The setters and getters only store and
 * return values, with no checks or conversion.
 */
package com.welsalia.purse.qianxing.model;

import android.view.View;

import java.io.Serializable;

public class IncomeDetail implements Serializable{
	/**
	 * IncomeDetail and InviteDetail use the same value; changing it makes copies serialized
	 * earlier unreadable.
	 */
	private static final long serialVersionUID = -6123722959294588975L;
	private String memberId;// 会员编号
	private String incomeAmount;// 发放金额
	private String incomeType;// 发放类型
	private String incomeTime;// 实际发放时间
	/**
	 * Defaults to View.GONE, so a record that never calls setShowType still reports View.GONE.
	 */
	private int showType = View.GONE;// 展示类型

	public String getIncomeAmount() {
		return incomeAmount;
	}

	public String getIncomeTime() {
		return incomeTime;
	}

	public String getIncomeType() {
		return incomeType;
	}

	public String getMemberId() {
		return memberId;
	}

	public int getShowType() {
		return showType;
	}

	public void setIncomeAmount(String incomeAmount) {
		this.incomeAmount = incomeAmount;
	}

	public void setIncomeTime(String incomeTime) {
		this.incomeTime = incomeTime;
	}

	public void setIncomeType(String incomeType) {
		this.incomeType = incomeType;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}
}
