/*
 * Forwards a request outcome to NewRegisterNextActivity's handler. A response body becomes message
 * 1002 with the parsed result, and an exception becomes 1003 with its class name. The
 * single-argument parseJson is used here, not the request-id variant.
 */
package com.welsalia.purse.activity.register;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class RegisterNextCallback implements CompletionListener {

	final NewRegisterNextActivity activity;

	RegisterNextCallback(NewRegisterNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = ResultCode.parseJson(content);
		msg.sendToTarget();

	}

	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1003;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}
}
