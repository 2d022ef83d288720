/*
 * Forwards the outcome of a request to the handler of TransferNoAccountEmailTempletActivity as a
 * message. Code 1000 carries the raw response text, and 1001 carries the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

// 发送请求后的事件回调
class TransferNoAccountEmailCallback implements CompletionListener {

	final TransferNoAccountEmailTempletActivity activity;

	TransferNoAccountEmailCallback(
			TransferNoAccountEmailTempletActivity accountEmailTempletActivity) {
		activity = accountEmailTempletActivity;
	}

	@Override
	public void onComplete(String content) {
		// The whole response is written to the warning log before it is passed on.
		AppUtils.logWarn("content=" + content);
		// Taking the message from activity.handler means handleMessage runs on that handler's
		// looper thread rather than on the thread of this callback.
		Message msg = activity.handler.obtainMessage();
		msg.what = 1000; // 回调成功
		msg.obj = content;
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		// The exception's class name is attached as obj for the handler's error display.
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001; // 回调失败
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}
}
