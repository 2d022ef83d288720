/*
 * Real-name verification result: the verified name, ID number, bank card, approval time, an
 * account count, and the member accounts that share that real name.
 */
package com.welsalia.purse.bean;

import java.util.List;

/**
 * 实名认证信息
 */
public class RealNameInfo extends BaseBean {

	private static final long serialVersionUID = 1L;
	// 账户数
	private String accountCount;
	// 实名认证时间
	private String approveTime;
	// 银行卡
	private String bankCard;
	// 身份证号
	private String idNum;
	// 真实姓名
	private String realName;

	/**
	 * Each entry is a SameAccountInfo whose isCurrentMember flag picks out the member being
	 * viewed; the list stays null until it is set.
	 */
	private List<SameAccountInfo> sameRealNameMember;

	public String getAccountCount() {
		return accountCount;
	}

	public String getApproveTime() {
		return approveTime;
	}

	public String getBankCard() {
		return bankCard;
	}

	public String getIdNum() {
		return idNum;
	}

	public String getRealName() {
		return realName;
	}

	public List<SameAccountInfo> getSameRealNameMember() {
		return sameRealNameMember;
	}

	public void setAccountCount(String accountCount) {
		this.accountCount = accountCount;
	}

	public void setApproveTime(String approveTime) {
		this.approveTime = approveTime;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through the getter.
	 */
	public void setSameRealNameMember(List<SameAccountInfo> sameRealNameMember) {
		this.sameRealNameMember = sameRealNameMember;
	}

}
