/*
 * Menu handler that dismisses the popup and shows a confirm dialog for stopping the payment
 * function; confirming runs StopPaymentConfirmListener.
 */
package com.welsalia.purse.activity.paymentcode;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

class StopPaymentClickListener implements View.OnClickListener {

	final PayQrCodeActivity activity;

	/**
	 * Kept in a field so that StopPaymentConfirmListener can dismiss it; it stays null until the
	 * first click.
	 */
	Dialog dialog;

	private final PopupWindow popupWindow;

	StopPaymentClickListener(PayQrCodeActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		this.popupWindow.dismiss();

		// 弹出确定取消框
		dialog = this.activity.showDialog(activity.context, activity
				.getString("R.string.is_sure_stop_payment_fuction"),
				null, this.activity.getString("R.string.stop_use"), this.activity
						.getString("R.string.app_cancle"),
				new StopPaymentConfirmListener(this),
				null, false);

	}

}
