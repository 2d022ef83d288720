/*
 * Response bean that adds the bound card count, kept as a String, to the fields inherited from
 * BaseBean; Serializable with a fixed version id.
 */
package com.welsalia.purse.bean;

import java.io.Serializable;

/**
 * 已绑定银行卡数量
 */
public class BindCardNoInfo extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	// 绑定的银行卡张数
	private String cardNum;

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

}
