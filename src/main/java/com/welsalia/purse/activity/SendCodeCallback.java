package com.welsalia.purse.activity;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.ResultCallback;

class SendCodeCallback implements ResultCallback {

	final GetCashBankCardSureActivity activity;
	SendCodeCallback(GetCashBankCardSureActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(String reslut) {
		// The timer runs 60 s in 1 s ticks. The result goes to requestSmsCode along with phoneHintView.
		activity.requestSmsCode("https://mobile.wallet.example/getWithdrawBankSms.htm",
				new SmsCodeTimer(60000L, 1000L, activity.context,
						activity.sendCodeButton, activity.smsCodeEdit),reslut,
						activity.phoneHintView);
	
	}

}
