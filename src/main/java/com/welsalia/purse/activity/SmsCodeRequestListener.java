/*
 * With a token in hand, asks the rebind activity to send an SMS code. A 60-second countdown that
 * ticks every second is tied to the send button and the code field.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.ResultCallback;

class SmsCodeRequestListener implements ResultCallback {

	final ReBindCardActivity activity;

	SmsCodeRequestListener(ReBindCardActivity reBindCardActivity) {
		activity = reBindCardActivity;
	}

	@Override
	public void onResult(String token) {
		activity.sendVerifyCode("https://mobile.wallet-host.example/getUpdateBankCardSmsCode.htm", new SmsCodeTimer(60000L, 1000L, activity.context, activity.sendCodeButton, activity.verifyCodeEdit), token,
				activity.phoneHintView);
	}

}
