/*
 * Stores the string delivered through the ResultCallback interface into the owning
 * BankCardInformationActivity's result field, overwriting any earlier value.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import com.welsalia.purse.tools.ResultCallback;

class BankCardResultSetter implements ResultCallback {
	final BankCardInformationActivity activity;
	
	BankCardResultSetter(BankCardInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		activity.result = result;
	}

}
