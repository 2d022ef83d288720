/*
 * Closes the activity's current dialog on click; FinancialProductBuyHandler attaches it to the
 * purchase-limit dialog it shows.
 */
package com.welsalia.purse.activity;

import android.view.View;

class FinancialProductBuyDialogDismissListener implements View.OnClickListener {

	final FinancialProductBuyHandler handler;
	
	FinancialProductBuyDialogDismissListener(FinancialProductBuyHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		handler.activity.dialog.dismiss();
	}

}
