/*
 * Click handler that closes the OpenPayQrCodeActivity it holds by calling that activity's finish
 * method with its own context.
 */
package com.welsalia.purse.activity.paymentcode;

import android.view.View;

/**
 * 关闭当前页面
 */
class FinishClickListener implements View.OnClickListener {

	final OpenPayQrCodeActivity activity;

	FinishClickListener(OpenPayQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish(this.activity.context);
	}

}
