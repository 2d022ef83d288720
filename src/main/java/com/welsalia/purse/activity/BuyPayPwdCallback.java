/*
 * Relays the payment request's result to the purchase-payment handler: the PayResult parsed from
 * the response under code 1004, or on failure the exception's class name under 1005.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class BuyPayPwdCallback implements CompletionListener {

	final FinancialProductBuyPayActivity activity;
	BuyPayPwdCallback(FinancialProductBuyPayActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onComplete(String content) {
		
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1004;
		// A null parse result is still sent; in that case the handler only closes the dialog.
		msg.obj = PayResult.parseJsonPwd(content);
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		
		Message msg = activity.handler.obtainMessage();
		msg.what = 1005;
		msg.obj = exception.getClass().getName();
		msg.sendToTarget();
	}

}
