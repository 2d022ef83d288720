/*
 * Completion listener for the top-up request, posting to AddCashActivity's handler. A response is
 * logged, parsed into an InpourCash and sent as message 1000, and a failure sends 1001 with the
 * exception's class name; these are the two codes AddCashHandler switches on.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.InpourCash;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class AddCashCallback implements CompletionListener {

	final AddCashActivity activity;

	AddCashCallback(AddCashActivity addCashActivity) {
		this.activity = addCashActivity;
	}
	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1000;
		msg.obj = InpourCash.parseJson(content);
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
