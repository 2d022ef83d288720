/*
 * Passes the login reply, parsed into a UserInfo that may be null, to
 * LoginActivity.handleLoginResult. Errors are not handled here.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.CallbackListener;

class LoginResultCallback implements CallbackListener {

	final LoginActivity activity;
	
	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		activity.handleLoginResult(UserInfo.parseJson(content));
	}

	@Override
	public void onError(Exception ex) {}
	
}
