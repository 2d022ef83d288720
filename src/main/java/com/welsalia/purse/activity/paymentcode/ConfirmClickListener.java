/*
 * Confirm-button handler that asks the activity for a payment code only when hasPassword returns
 * true; otherwise the click is ignored.
 */
package com.welsalia.purse.activity.paymentcode;

import android.view.View;

/**
 * 点击确定
 */
class ConfirmClickListener implements View.OnClickListener {

	final OpenPayQrCodeActivity activity;

	ConfirmClickListener(OpenPayQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.hasPassword()) {
			this.activity.requestPayCode();
		}
	}

}
