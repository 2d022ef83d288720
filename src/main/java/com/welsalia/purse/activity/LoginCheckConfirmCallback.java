/*
 * Called with the confirmation dialog's boolean result, which it does not check. It asks the
 * activity, reached through the wrapping send listener, to request the login SMS code.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.BooleanCallback;

class LoginCheckConfirmCallback implements BooleanCallback {

	final LoginCheckSendListener wrapper;
	
	LoginCheckConfirmCallback(LoginCheckSendListener wrapper) {
		this.wrapper = wrapper;
	}
	
	@Override
	public void onResult(boolean result) {
		wrapper.activity.sendVerifyRequest("https://api.wallet.example/getLoginSms.htm");
	}
	
}
