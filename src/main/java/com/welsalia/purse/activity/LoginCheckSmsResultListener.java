/*
 * Receives the token fetched by LoginCheckNextClickListener and submits it, together with the code
 * typed into pwdInput, to the SMS login validation endpoint.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;

class LoginCheckSmsResultListener implements ResultCallback {

	final LoginCheckNextClickListener wrapper;
	
	LoginCheckSmsResultListener(LoginCheckNextClickListener wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void onResult(String result) {
		wrapper.activity.submitSmsCode("https://api.wallet.example/smsValidateCodeLogin.htm",
				wrapper.activity.pwdInput.getText().toString(), result);
	}

}
