/*
 * A task that checks the rebind protocol checkbox, passing true as the second argument as well.
 */
package com.welsalia.purse.activity;

class ReBindCheckRunnable implements Runnable {

	final ReBindCardActivity activity;

	ReBindCheckRunnable(ReBindCardActivity reBindCardActivity) {
		activity = reBindCardActivity;
	}

	@Override
	public void run() {
		activity.protocolCheckBox.setChecked(true, true);
	}

}
