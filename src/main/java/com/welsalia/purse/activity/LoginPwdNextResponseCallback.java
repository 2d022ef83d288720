/*
 * Hands the outcome of the SMS code check to the activity's handler, so LoginPwdNextHandler
 * updates the UI on its thread. Message 1002 carries the reply parsed by PayResult.parseJson_3
 * with its requestId field, and 1003 carries the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class LoginPwdNextResponseCallback implements CompletionListener {

	final LoginPwdNextActivity activity;
	
	LoginPwdNextResponseCallback(LoginPwdNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = PayResult.parseJson_3(content, "requestId");
		msg.sendToTarget();
	}
	
	@Override
	public void onException(Exception ex) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1003;
		msg.obj = ex.getClass().getName();
		msg.sendToTarget();
	}
}
