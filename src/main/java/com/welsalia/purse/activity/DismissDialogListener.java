/*
 * Closes the top-up limit dialog: on click it reads loadingDialog from the handler's activity at
 * that moment and dismisses it.
 */
package com.welsalia.purse.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final AddCashHandler handler;
	
	DismissDialogListener(AddCashHandler addCashHandler) {
		this.handler = addCashHandler;
	}

	
	public void onClick(View v) {
		handler.activity.loadingDialog.dismiss();
	}

}
