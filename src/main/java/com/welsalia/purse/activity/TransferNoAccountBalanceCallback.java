/*
 * Turns a network completion into a message on the activity's handler. Success posts what 1001
 * with the "balance" value that ResultCode extracts from the reply; failure posts 1002.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;

// 发送请求后的事件回调
class TransferNoAccountBalanceCallback implements CompletionListener {

	final TransferNoAccountActivity activity;

	TransferNoAccountBalanceCallback(TransferNoAccountActivity accountActivity) {
		activity = accountActivity;
	}

	@Override
	public void onComplete(String content) {
		// obtainMessage binds the message to activity.handler, so sendToTarget runs the handling
		// on that handler's looper thread, not on the network callback's thread.
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		// 回调成功
		msg.obj = ResultCode.parseJson(content, "balance");
		msg.sendToTarget();
	}

	/**
	 * On failure, posts 1002 with the exception class name as obj.
	 */
	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}
}
