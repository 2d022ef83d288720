/*
 * Delivers a token request's outcome to the account-details screen's handler. The response is
 * parsed for a token and sent as message 1000, which the handler stores. An exception becomes 1001
 * with its class name for a network-error message.
 */
package com.welsalia.purse.activity.register;

import android.os.Message;

import com.welsalia.purse.model.VerifyMsg;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class VerifyTokenCallback implements CompletionListener {

	final NewRegisterNextActivity activity;

	VerifyTokenCallback(NewRegisterNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		// 响应中含令牌,不写入日志
		AppUtils.logWarn("token response received");
		Message msg = activity.handler.obtainMessage();
		msg.what = 1000;
		msg.obj = VerifyMsg.parseJsonToken(content);
		msg.sendToTarget();

	}

	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}
}
