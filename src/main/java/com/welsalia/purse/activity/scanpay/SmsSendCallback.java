/*
 * With a fresh token, it creates a 60-second countdown with 1-second ticks on the send button and
 * code field. It then requests an SMS code from the transfer or the gateway endpoint, depending on
 * the dialog's type.
 */
package com.welsalia.purse.activity.scanpay;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.ResultCallback;

class SmsSendCallback  implements ResultCallback {
	final ShowScanPayDialogActivity activity;
	SmsSendCallback( ShowScanPayDialogActivity activity) {
		this.activity  = activity;
	}
	@Override
	public void onResult(String token) {
		SmsCodeTimer timer = new SmsCodeTimer(60 * 1000, 1000, activity.context, activity.sendSmsButton, activity.smsCodeEdit);
		// For types other than 0 and 1 no request is sent, although the timer object has already
		// been created.
		if(activity.type==0){
			activity.requestSmsCode(token,"https://mobile.wallet.example/getTranferToZHBSmsVerify.htm", timer);
		}else if(activity.type==1){
			activity.requestGatewaySmsCode(token, "https://mobile.wallet.example/getGatewayQRCodeSmsCode.htm",timer, activity.context);

		}
	}
}
