/*
 * Click handler that closes the popup window supplied at construction, so a view inside that popup
 * can dismiss it without going through the activity.
 */
package com.welsalia.purse.activity.paymentcode;

import android.view.View;
import android.widget.PopupWindow;

class ClosePopupClickListener implements View.OnClickListener {

	final PayQrCodeActivity activity;

	private final PopupWindow popupWindow;

	ClosePopupClickListener(PayQrCodeActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		this.popupWindow.dismiss();
	}

}
