/*
 * A click handler that only dismisses the dialog passed in at construction, leaving the set-bank
 * activity as it is.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {

	final NewSetBankActivity activity;

	private final Dialog dialog;

	DismissDialogListener2(NewSetBankActivity newSetBankActivity, Dialog builder) {
		activity = newSetBankActivity;
		dialog = builder;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
