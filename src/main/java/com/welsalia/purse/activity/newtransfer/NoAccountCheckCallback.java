/*
 * Receives the unregistered-account transfer check response. Success JSON is parsed into
 * NoAccountTransferCheckInfo and handed to onCheckResult. An exception is posted to the activity's
 * handler as message 1002, carrying the exception's class name.
 */
package com.welsalia.purse.activity.newtransfer;

import android.os.Message;

import com.welsalia.purse.bean.NoAccountTransferCheckInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;

/**
 * 未注册用户转账验证回调
 *
 */
class NoAccountCheckCallback implements CallbackListener {
	final NewTransferNoAccountActivity activity;

	NoAccountCheckCallback(NewTransferNoAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}

	@Override
	public void onSuccess(String json) {
		NoAccountTransferCheckInfo info = JsonParser2.parseJson(json, NoAccountTransferCheckInfo.class);
		activity.onCheckResult(info);
	}
}
