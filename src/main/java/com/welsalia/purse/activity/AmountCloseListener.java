/*
 * Closes the amount screen by finishing AmountActivity whenever the view it is attached to is
 * clicked.
 */
package com.welsalia.purse.activity;

import android.view.View;

class AmountCloseListener implements View.OnClickListener {
	
	final AmountActivity activity;
	AmountCloseListener(AmountActivity amountActivity) {
		
		this.activity = amountActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
