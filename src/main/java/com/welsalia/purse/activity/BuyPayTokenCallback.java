/*
 * Relays a token refresh to the purchase-payment screen. The token parsed from the response goes
 * under code 1002, and the handler stores it as the activity's token. On failure, the exception's
 * class name goes under 1003, which the handler shows as a network error.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.VerifyMsg;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/** 刷新签名的token
 * 
 *
 */
class BuyPayTokenCallback implements CompletionListener {

	final FinancialProductBuyPayActivity activity;
	BuyPayTokenCallback(FinancialProductBuyPayActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onComplete(String content) {
		
		AppUtils.logWarn("content=" + content);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1002;
		msg.obj = VerifyMsg.parseJsonToken(content);
		msg.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		
		Message msg = activity.handler.obtainMessage();
		msg.what = 1003;
		msg.obj = exception.getClass().getName();
		msg.sendToTarget();
	}

}
