/*
 * Stores the daily limit string from a StringCallback on the foreign transfer screen, then
 * refreshes its pay-type display.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.tools.StringCallback;

class InputResultCallback implements StringCallback{

	final NewTransferForeignNextActivity activity;

	InputResultCallback(NewTransferForeignNextActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(String dayLimit) {
		activity.dayLimit = dayLimit;
		activity.refreshPayType();
	}

}
