package com.welsalia.purse.activity.paymentcode;

/**
 * Manual refresh: asks for a new payment code at once.
 */
class QueryStatusRunnable implements Runnable {

	final PayQrCodeActivity activity;

	QueryStatusRunnable(PayQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.queryStatus();
	}

}
