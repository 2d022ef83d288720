/*
 * Turns the outcome of a request into handler messages for the first registration screen. A
 * response body becomes message 1000 carrying a result parsed with the request id, and a failure
 * becomes 1001 carrying the exception class name.
 */
package com.welsalia.purse.activity.register;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class RegisterCallback implements CompletionListener {

	final NewRegisterActivity activity;

	RegisterCallback(NewRegisterActivity activity) {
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
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}
}
