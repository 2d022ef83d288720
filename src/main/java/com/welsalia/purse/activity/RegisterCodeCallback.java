/*
 * Posts the result of the SMS code verification to RegisterCodeActivity's handler thread. The
 * reply is logged, parsed into a ResultCode that keeps its requestId, and sent as what 1002. An
 * exception's class name is sent as what 1003.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class RegisterCodeCallback implements CompletionListener {
	final RegisterCodeActivity activity;

	RegisterCodeCallback(RegisterCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		AppUtils.logWarn("content=" + result);
		
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = ResultCode.parseJson(result, "requestId");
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
