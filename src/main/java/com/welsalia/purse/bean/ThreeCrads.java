/*
 * Holds two BindBankInfo lists for withdrawal, the bound banks and the bank list, each null until
 * set and kept by reference.
 */
package com.welsalia.purse.bean;

import java.util.List;

/**
 * 提现银行信息列表
 */
public class ThreeCrads extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<BindBankInfo> bankBindList; // 银行绑定列表

	private List<BindBankInfo> bankList; // 银行列表

	public List<BindBankInfo> getBankBindList() {
		return bankBindList;
	}

	public List<BindBankInfo> getBankList() {
		return bankList;
	}

	public void setBankBindList(List<BindBankInfo> bankBindList) {
		this.bankBindList = bankBindList;
	}

	public void setBankList(List<BindBankInfo> bankList) {
		this.bankList = bankList;
	}

}
