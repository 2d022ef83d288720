/*
 * Forwards the balance request's outcome to CaptureActivity's resultHandler as a message. Success
 * sends what 1002 with the ResultCode parsed from the JSON, and failure sends what 1003 with the
 * exception class name; ResultHandler handles both.
 */
package com.welsalia.purse.zxing;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;

class BalanceCallback implements CompletionListener {

	final CaptureActivity activity;

	BalanceCallback(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		Message resultMsg = activity.resultHandler.obtainMessage();
		resultMsg.what = 1002;
		resultMsg.obj = ResultCode.parseJson(result, "balance");
		resultMsg.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message resultMsg = activity.resultHandler.obtainMessage();
		// The exception class name goes to showNetError1 in the handler.
		resultMsg.what = 1003;
		resultMsg.obj = e.getClass().getName();
		resultMsg.sendToTarget();
	}

}
