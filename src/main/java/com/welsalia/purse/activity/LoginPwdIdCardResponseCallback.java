/*
 * Turns the network outcome of the ID card check into handler messages, so LoginPwdIdCardHandler
 * does the UI work on its thread. Message 1000 carries the reply parsed with its requestId field,
 * and 1001 carries the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class LoginPwdIdCardResponseCallback implements CompletionListener {

	final LoginPwdIdCardActivity activity;
	
	LoginPwdIdCardResponseCallback(LoginPwdIdCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1000;
		msg.obj = ResultCode.parseJson(content, "requestId");
		msg.sendToTarget();
	}
	
	@Override
	public void onException(Exception ex) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.obj = ex.getClass().getName();
		msg.sendToTarget();
	}
	
}
