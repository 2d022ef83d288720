/*
 * Confirm handler for the stop dialog: it dismisses the dialog stored in StopPaymentClickListener,
 * which was set when the dialog was shown, then calls the activity's loadQrCode.
 */
package com.welsalia.purse.activity.paymentcode;

import android.view.View;

class StopPaymentConfirmListener implements View.OnClickListener {

	final StopPaymentClickListener clickListener;

	StopPaymentConfirmListener(StopPaymentClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		this.clickListener.dialog.dismiss();
		this.clickListener.activity.loadQrCode();
	}

}
