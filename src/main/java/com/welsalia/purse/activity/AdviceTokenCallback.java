/*
 * Completion listener for the feedback token request. The response is logged, and the result of
 * VerifyMsg.parseJsonToken is posted as message 1000, which AdviceHandler stores as the token. A
 * failure posts 1001 with no payload, which only closes the dialog.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.VerifyMsg;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class AdviceTokenCallback implements CompletionListener {

	final AdviceActivity activity;

	AdviceTokenCallback(AdviceActivity adviceActivity) {
		this.activity = adviceActivity;
	}

	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1000;
		msg.obj = VerifyMsg.parseJsonToken(content);
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.sendToTarget();
	}

}
