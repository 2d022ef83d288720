/*
 * Bridges the lock-screen login request to the activity's handler: a response is parsed into a
 * UserInfo and posted as message 1000, and a failure posts 1001 with the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class LockLoginCallback implements CompletionListener {

	final LockManagerActivity activity;
	LockLoginCallback(LockManagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onComplete(String content) {
		// Only the length is logged, never the response body.
		AppUtils.logWarn("content length=" + (content == null ? 0 : content.length()));
		Message message = activity.handler.obtainMessage();
		message.what = 1000;
		// The parsed result may be null; the handler treats that as a network error.
		message.obj = UserInfo.parseJson(content);
		message.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message message = activity.handler.obtainMessage();
		message.what = 1001;
		// Only the class name is passed on, which the handler hands to showNetError.
		message.obj = e.getClass().getName();
		message.sendToTarget();
	}

}
