/*
 * Opens the login activity's main screen each time an action reports back, ignoring the boolean
 * result.
 */
package com.welsalia.purse.activity;

class LoginCallback implements ActionCallback {
	
	final LoginActivity activity;
	
	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result) {
		activity.openMain();
	}
}
