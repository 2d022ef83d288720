/*
 * Bridges the balance request to the activity's handler: a reply is parsed into a ResultCode for
 * the "balance" key and posted as message 1002, and a failure posts 1005.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;

class UserInfoCallback implements CompletionListener {

	final GatewayPayActivity activity;
	UserInfoCallback(GatewayPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void onComplete(String content) {
		// firstLoad is cleared on any completed reply, before parsing.
		activity.firstLoad = false;
		Message message = activity.handler.obtainMessage();
		message.what = 1002;
		// The parse result may be null; the handler then leaves the screen unchanged.
		message.obj = ResultCode.parseJson(content, "balance");
		message.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message message = activity.handler.obtainMessage();
		// The exception class name goes to showNetError.
		message.what = 1005;
		message.obj = e.getClass().getName();
		message.sendToTarget();
	}

}
