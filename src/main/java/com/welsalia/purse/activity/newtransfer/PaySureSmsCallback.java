/*
 * Requests an SMS code for the unregistered-account payment once a token arrives. It gives
 * sendSmsCode a new SmsCodeTimer built with 60000L and 1000L and bound to the send button and code
 * field.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.ResultCallback;

/**
 * 短信验证回调
 *
 */
class PaySureSmsCallback implements ResultCallback {
	final NewTransferNoAccountPaySureActivity activity;

	PaySureSmsCallback(NewTransferNoAccountPaySureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String token) {
		activity.sendSmsCode(token, "https://mobile.wallet.example/noAccountTransferSmsCode.htm", new SmsCodeTimer(60000L, 1000L, activity.context, activity.sendSmsButton, activity.smsCodeEdit));
	}
}
