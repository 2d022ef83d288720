/*
 * When invoked, this callback opens RealNameAuthenticationActivity through
 * AuthenticationActivity.toActivity. The boolean argument is not read, so true and false lead to
 * the same screen.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;
import com.welsalia.purse.tools.BooleanCallback;

class ToRealNameAuthCallback implements BooleanCallback{
	
	final AuthenticationActivity activity;

	ToRealNameAuthCallback(AuthenticationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean value) {
		this.activity.toActivity(RealNameAuthenticationActivity.class);
	}
	
}
