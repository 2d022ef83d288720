/*
 * Stores the string result in the activity's balance field, then calls refreshPayType so the
 * refresh reads the new value.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.tools.StringCallback;

/**
 * 保存返回值并刷新支付方式
 *
 */
class PaySureTokenCallback implements StringCallback {
	final NewTransferNoAccountPaySureActivity activity;

	PaySureTokenCallback(NewTransferNoAccountPaySureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String token) {
		activity.balance = token;
		activity.refreshPayType();
	}
}
