/*
 * Completion listener for the confirm-binding request. A response body is logged, parsed with
 * PayResult.parseJson_2 and posted to the activity's handler as message 1004, while a failure
 * posts 1005 carrying only the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class AddBankSureCallback implements CompletionListener {

	final AddBankSureActivity activity;

	AddBankSureCallback(AddBankSureActivity addBankSureActivity) {
		this.activity = addBankSureActivity;
	}

	
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1004;
		msg.obj = PayResult.parseJson_2(content);
		msg.sendToTarget();

	}

	
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.obj = e.getClass().getName();
		msg.what = 1005;
		msg.sendToTarget();
	}

}
