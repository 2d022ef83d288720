package com.welsalia.purse.activity.paymentcode;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes from RefreshTimerTask: the payment code is refreshed automatically.
 */
class PayqrcodeHandler extends Handler {

	final PayQrCodeActivity activity;

	PayqrcodeHandler(PayQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			post(new RefreshStatusRunnable(this.activity));
		}
	}

}
