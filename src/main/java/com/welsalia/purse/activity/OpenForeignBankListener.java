/*
 * Click handler for the bank type dialog's foreign option. It dismisses the dialog and then starts
 * ForigenBankCardActivity from the set-bank screen.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenForeignBankListener implements View.OnClickListener {

	final NewSetBankActivity activity;

	private final Dialog dialog;

	OpenForeignBankListener(NewSetBankActivity newSetBankActivity, Dialog builder) {
		activity = newSetBankActivity;
		dialog = builder;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

		Intent intent = new Intent(activity, ForigenBankCardActivity.class);
		activity.startActivity(intent);
	}

}
