/*
 * Click handler for the bank type dialog's domestic option. It dismisses the dialog and then opens
 * CivilBankCardActivity from the set-bank screen.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenCivilBankListener implements View.OnClickListener {

	final NewSetBankActivity activity;

	private final Dialog dialog;

	OpenCivilBankListener(NewSetBankActivity newSetBankActivity, Dialog builder) {
		activity = newSetBankActivity;
		dialog = builder;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed before the new screen starts.
		dialog.dismiss();

		Intent intent = new Intent(activity, CivilBankCardActivity.class);
		activity.startActivity(intent);
	}

}
