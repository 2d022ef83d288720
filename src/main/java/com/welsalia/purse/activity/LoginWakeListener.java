/*
 * Click handler that dismisses the login activity's dialog and then opens WakeActivity, so dialog
 * must be set before the click.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

class LoginWakeListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginWakeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.startActivity(new Intent(activity, WakeActivity.class));
	}
	
}
