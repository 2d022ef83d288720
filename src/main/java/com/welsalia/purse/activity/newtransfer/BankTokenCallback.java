/*
 * Stores the string result in the bank activity's dayMaxMoney, then calls refreshPayType so the
 * refresh reads the new value.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.tools.StringCallback;

/**
 * 转账到银行：保存返回值并刷新支付方式
 *
 */
class BankTokenCallback implements StringCallback {
	final NewTransferBankActivity activity;

	BankTokenCallback(NewTransferBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String token) {
		activity.dayMaxMoney = token;
		activity.refreshPayType();
	}
}
