/*
 * Forwards the unregistered-account limit response to the activity's handler. A completed result
 * is parsed into NoAccountTransferLimitInfo and sent as message 1003. An exception is sent as
 * message 1002 with its class name, the same code NoAccountCheckCallback uses.
 */
package com.welsalia.purse.activity.newtransfer;

import android.os.Message;

import com.welsalia.purse.bean.NoAccountTransferLimitInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.tools.JsonParser2;

/**
 * 未注册用户转账限额回调
 *
 */
class NoAccountLimitCallback implements CompletionListener {
	final NewTransferNoAccountActivity activity;

	NoAccountLimitCallback(NewTransferNoAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1003;
		msg.obj = JsonParser2.parseJson(result, NoAccountTransferLimitInfo.class);
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception ex) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = ex.getClass().getName();
		msg.sendToTarget();
	}
}
