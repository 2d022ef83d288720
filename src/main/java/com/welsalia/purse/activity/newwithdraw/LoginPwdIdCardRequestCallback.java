/*
 * Turns completion and failure of the ID-card request into messages for the activity's handler. It
 * sends what 1000 with the reply parsed for a request id, or what 1001 with the exception's class
 * name.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 登录密码 身份认证 请求回调
 * 
 * 
 */
class LoginPwdIdCardRequestCallback implements CompletionListener {

	final NewLoginPwdIdCardActivity activity;
	
	LoginPwdIdCardRequestCallback(NewLoginPwdIdCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1000;
		// 得到请求唯一标识
		msg.obj = ResultCode.parseJson(content, "requestId");
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}
}
