package com.welsalia.purse.activity.paymentcode;

import android.view.View;

class StopPaymentConfirmListener implements View.OnClickListener {

	final StopPaymentClickListener clickListener;

	StopPaymentConfirmListener(StopPaymentClickListener l) {
		this.clickListener = l;
	}

	@Override
	public void onClick(View v) {
		this.clickListener.dialog.dismiss();
		this.clickListener.activity.loadQrCode();
	}

}
