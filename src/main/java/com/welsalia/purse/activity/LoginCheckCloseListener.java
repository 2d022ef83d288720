/*
 * Click handler that closes the login check screen by finishing its activity, whichever view was
 * clicked.
 */
package com.welsalia.purse.activity;

import android.view.View;

class LoginCheckCloseListener implements View.OnClickListener {

	final LoginCheckActivity activity;
	
	LoginCheckCloseListener(LoginCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
