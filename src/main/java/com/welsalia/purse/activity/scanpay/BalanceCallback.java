/*
 * Receives the balance string from the session loader, stores it on the scan-pay dialog and
 * redraws the balance and pay-method lines.
 */
package com.welsalia.purse.activity.scanpay;

import com.welsalia.purse.tools.StringCallback;

class BalanceCallback implements StringCallback {
	final ShowScanPayDialogActivity activity;

	BalanceCallback( ShowScanPayDialogActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(String result) {
		activity.balance = result;
		activity.refreshPayInfo();
	}
}
