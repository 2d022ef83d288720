/*
 * Relays the transfer-submission request to the foreign-transfer handler: the response is parsed
 * for its "requestId" field and posted as message 1006, and a failure posts 1007, which closes the
 * dialog.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class RequestIdCallback2 implements CompletionListener {
	
	final TransferForeignNextActivity activity;
	
	RequestIdCallback2(TransferForeignNextActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		AppUtils.logWarn("content=" + result);
		// Unlike the three loading callbacks, this one leaves exchangeCount untouched, so it never
		// drives the handler's count-of-three reset.
		Message msgMessage = activity.handler.obtainMessage();
		msgMessage.what = 1006;
		msgMessage.obj = ResultCode.parseJson(result, "requestId");
		msgMessage.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		Message msgMessage = activity.handler.obtainMessage();
		msgMessage.what = 1007;
		msgMessage.sendToTarget();
	}
}
