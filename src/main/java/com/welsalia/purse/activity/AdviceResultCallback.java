/*
 * Completion listener for submitting feedback. The response is logged, parsed into a ResultCode
 * and posted to AdviceActivity's handler as 1002, and a failure posts 1003 with the exception's
 * class name; both match the cases in AdviceHandler.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class AdviceResultCallback implements CompletionListener {
	final AdviceActivity activity;
	
	AdviceResultCallback(AdviceActivity adviceActivity) {
		this.activity = adviceActivity;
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
