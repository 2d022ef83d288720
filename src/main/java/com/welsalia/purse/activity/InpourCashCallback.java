/*
 * Passes the result of the purchase screen's InpourCash request to its handler: the parsed object
 * under code 1003, or on failure the exception's class name under 1004.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.InpourCash;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class InpourCashCallback implements CompletionListener {

	final FinancialProductBuyActivity activity;
	InpourCashCallback(FinancialProductBuyActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onComplete(String content) {
		
		AppUtils.logWarn("content=" + content);
		// obtainMessage binds the message to the activity's handler, so sendToTarget delivers it
		// on that handler's thread.
		Message msg = activity.handler.obtainMessage();
		msg.what = 1003;
		msg.obj = InpourCash.parseJson(content);
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		
		Message msg = activity.handler.obtainMessage();
		msg.what = 1004;
		msg.obj = exception.getClass().getName();
		msg.sendToTarget();
	}

}
