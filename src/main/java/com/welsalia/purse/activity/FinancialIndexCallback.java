/*
 * Relays the index-screen response to FinancialIndexActivity's handler. The logged body is parsed
 * into a Financial and posted as what 1001. A failure is posted as what 1002 carrying only the
 * exception class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.Financial;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class FinancialIndexCallback implements CompletionListener {

	final FinancialIndexActivity activity;
	
	FinancialIndexCallback(FinancialIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String content) {
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1001;
		msg.obj = Financial.parseJson(content);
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
