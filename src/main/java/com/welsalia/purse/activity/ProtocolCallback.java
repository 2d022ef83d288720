/*
 * Forwards the result of the agreement load to the activity's handler. Message 1 carries the HTML
 * text, and message 2 carries the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.net.CompletionListener;

class ProtocolCallback implements CompletionListener {

	final ProtocolActivity activity;

	ProtocolCallback(ProtocolActivity protocolActivity) {
		activity = protocolActivity;
	}

	@Override
	public void onComplete(String val) {
		// 加载客户端协议
		Message message = activity.handler.obtainMessage();
		// Posting through the handler moves the result onto the handler's thread before any view
		// is touched.
		message.what = 1;
		message.obj = val;
		message.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 2;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}
}
