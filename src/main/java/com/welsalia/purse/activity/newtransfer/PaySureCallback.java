/*
 * Passes the key from the result callback directly to submitPayment on the unregistered-account
 * pay confirmation screen.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.tools.ResultCallback;

/**
 * 支付回调
 *
 */
class PaySureCallback implements ResultCallback {
	final NewTransferNoAccountPaySureActivity activity;

	PaySureCallback(NewTransferNoAccountPaySureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String desKey) {
		activity.submitPayment(desKey);
	}
}
