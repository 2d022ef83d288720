/*
 * Carries the phone-registration request back to RegisterActivity's handler thread. A completed
 * reply is logged, parsed into a ResultCode that keeps its requestId, and posted as what 1000. An
 * exception is posted as what 1001, carrying only its class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class RegisterActivityCallback implements CompletionListener {
	final RegisterActivity activity;

	RegisterActivityCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		AppUtils.logWarn("content=" + result);
		
		Message msg = activity.handler.obtainMessage();
		msg.what = 1000;
		msg.obj = ResultCode.parseJson(result, "requestId");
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
