/*
 * Sends the take-out request's result to TakeOutHandler as code 1005, parsed into a PayResult with
 * the "endDate" key. On success, the handler passes the first result value to the success screen.
 * A failure sends the exception's class name as code 1006.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class TakeOutEndDateCallback implements CompletionListener {

	final FinancialTakeOutActivity activity;
	TakeOutEndDateCallback(FinancialTakeOutActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onComplete(String content) {
		
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1005;
		msg.obj = PayResult.parseJson_3(content, "endDate");
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		
		Message msg = activity.handler.obtainMessage();
		msg.what = 1006;
		msg.obj = exception.getClass().getName();
		msg.sendToTarget();
	}

}
