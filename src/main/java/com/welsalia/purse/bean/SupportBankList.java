/*
 * Banks available for binding, split into a credit-card list and a deposit-card list of BankInfo.
 * Either list is null until its setter runs, and the setters keep the caller's list reference.
 */
package com.welsalia.purse.bean;

import com.welsalia.purse.model.BankInfo;

import java.util.List;

/**
 * 支持的银行列表
 */
public class SupportBankList extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<BankInfo> creditBankBindList;

	private List<BankInfo> depositBankBindList;

	public List<BankInfo> getCreditBankBindList() {
		return creditBankBindList;
	}

	public List<BankInfo> getDepositBankBindList() {
		return depositBankBindList;
	}

	public void setCreditBankBindList(List<BankInfo> creditBankBindList) {
		this.creditBankBindList = creditBankBindList;
	}

	public void setDepositBankBindList(List<BankInfo> depositBankBindList) {
		this.depositBankBindList = depositBankBindList;
	}

}
