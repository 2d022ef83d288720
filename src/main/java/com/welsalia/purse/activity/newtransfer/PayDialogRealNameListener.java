/*
 * Click handler for the pay dialog's real-name prompt. It dismisses authDialog first and then
 * starts RealNameAuthenticationActivity through the dialog.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;

class PayDialogRealNameListener implements View.OnClickListener {
	
	final NewTransferPayDialog dialog;

	PayDialogRealNameListener(NewTransferPayDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.authDialog.dismiss();
		Intent intent = new Intent(dialog.context,
				RealNameAuthenticationActivity.class);
		dialog.startActivity(intent);
	}
}
