/*
 * Posts the holdings response to FinancialManagerActivity's handler. The logged body is parsed
 * with FinancialManager.parseJson and sent as what 1001. A failure is sent as what 1002 with the
 * exception class name, so all view changes happen in the handler.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.FinancialManager;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class FinancialManagerCallback implements CompletionListener {

	final FinancialManagerActivity activity;
	
	FinancialManagerCallback(FinancialManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.obj = FinancialManager.parseJson(content, null);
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
