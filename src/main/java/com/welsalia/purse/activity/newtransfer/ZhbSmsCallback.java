/*
 * Requests an SMS verification code for the Zhb transfer when the token arrives. It gives
 * sendSmsCode a new SmsCodeTimer built with 60000L and 1000L and bound to the send button and code
 * field.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.ResultCallback;

/**
 * 智汇宝短信验证回调
 *
 */
class ZhbSmsCallback implements ResultCallback {
	final NewTransferZHBActivity activity;

	ZhbSmsCallback(NewTransferZHBActivity activity) {
		this.activity = activity;
	}
	 
	@Override
	public void onResult(String token) {
		activity.sendSmsCode(token, "https://mobile.wallet.example/getTranferToZHBSmsVerify.htm", new SmsCodeTimer(60000L, 1000L, activity.context, activity.sendSmsButton, activity.smsCodeEdit));
	}
}
