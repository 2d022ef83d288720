/*
 * Turns the help-list response into a ResultCode read with key helpList and posts it to
 * FinancialHelpActivity's handler as what 1001. A failure posts what 1002 with the exception class
 * name, which the handler shows as a network error.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class FinancialHelpCallback implements CompletionListener {

	final FinancialHelpActivity activity;
	
	FinancialHelpCallback(FinancialHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.obj = ResultCode.parseJson(content, "helpList");
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception e) {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = e.getClass().getName();
		msg.sendToTarget();
	}

}
