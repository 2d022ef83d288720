/*
 * Wraps a list of BindBankInfo cards together with the BaseBean status and remark. The list
 * reference is stored as given.
 */
package com.welsalia.purse.bean;

import java.util.List;

/**
 * 查询绑定银行卡列表
 */

public class BindCardListInfo extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<BindBankInfo> bankList;


	public List<BindBankInfo> getBankList() {
		return bankList;
	}

	public void setBankList(List<BindBankInfo> bankList) {
		this.bankList = bankList;
	}

}
