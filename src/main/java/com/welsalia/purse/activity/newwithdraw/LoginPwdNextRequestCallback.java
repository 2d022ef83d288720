/*
 * Converts the SMS-code check reply, or a failure, into messages for the activity's handler. It
 * sends what 1002 with the reply parsed for a request id, or what 1003 with the exception's class
 * name.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.os.Message;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 验证短信码请求回调
 * 
 *
 */
class LoginPwdNextRequestCallback implements CompletionListener {
	
	final NewLoginPwdNextActivity activity;
	
	LoginPwdNextRequestCallback(NewLoginPwdNextActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		// obtainMessage sets the activity's handler as the target, so sendToTarget delivers the
		// message on that handler's looper.
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		// 得到请求唯一标识
		msg.obj = PayResult.parseJson_3(content, "requestId");
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1003;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}
}
