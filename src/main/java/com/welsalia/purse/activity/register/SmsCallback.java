/*
 * Forwards a request outcome to the SMS-code screen's handler. A response becomes message 1002
 * with a result parsed with the request id, which the handler passes to the next screen, and an
 * exception becomes 1003 with its class name.
 */
package com.welsalia.purse.activity.register;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class SmsCallback implements CompletionListener {

	final NewRegisterCodeActivity activity;

	SmsCallback(NewRegisterCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = ResultCode.parseJson(content, "requestId");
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
