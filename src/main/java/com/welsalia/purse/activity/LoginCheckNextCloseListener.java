/*
 * Click handler that closes the second login check screen by finishing its activity on any click.
 */
package com.welsalia.purse.activity;

import android.view.View;

class LoginCheckNextCloseListener implements View.OnClickListener {

	final LoginCheckNextActivity activity;
	
	LoginCheckNextCloseListener(LoginCheckNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
