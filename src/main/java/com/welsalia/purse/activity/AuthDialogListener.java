/*
 * Closes the activity's dialog and opens the real-name authentication screen.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

class AuthDialogListener implements View.OnClickListener {

	final GatewayPayActivity activity;
	AuthDialogListener(GatewayPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.dialog.dismiss();
		// The intent is kept on the activity rather than in a local.
		activity.intent = new Intent(activity,RealNameAuthenticationActivity.class);
		activity.startActivity(activity.intent);
	}

}
