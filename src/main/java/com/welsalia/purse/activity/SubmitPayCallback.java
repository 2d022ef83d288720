/*
 * Bridges the gateway payment request to the activity's handler: a reply is parsed into a
 * GatewayPayResult and posted as message 1006, and a failure posts 1005 with the exception's class
 * name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.bean.GatewayPayResult;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.tools.JsonParser2;

class SubmitPayCallback implements CompletionListener {

	final GatewayPayActivity activity;
	SubmitPayCallback(GatewayPayActivity activity){
		this.activity = activity;
	}
	@Override
	public void onComplete(String content) {
		Message message = activity.handler.obtainMessage();
		message.what = 1006;
		// The parse result may be null; the handler then skips the 1006 branch.
		message.obj = JsonParser2.parseJson(content, GatewayPayResult.class);
		message.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message message = activity.handler.obtainMessage();
		message.what = 1005;
		// The class name is passed to showNetError by the handler.
		message.obj = e.getClass().getName();
		message.sendToTarget();
	}

}
