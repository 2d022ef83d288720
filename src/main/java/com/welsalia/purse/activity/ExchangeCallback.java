/*
 * Relays the exchange-rate request to the foreign-transfer handler: a response is logged, counted
 * in exchangeCount and posted as message 1002 with the parsed exchanges, and a failure posts 1003
 * with no payload.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.Exchange;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class ExchangeCallback implements CompletionListener {
	
	final TransferForeignNextActivity activity;

	ExchangeCallback(TransferForeignNextActivity activity){
		this.activity = activity;
	}
	@Override
	public void onComplete(String result) {
		AppUtils.logWarn("content=" + result);
		activity.exchangeCount++;
		Message msgMessage = activity.handler.obtainMessage();
		msgMessage.what = 1002;
		// The handler casts this to a List of Exchange and takes its first entry as the initial
		// currency.
		msgMessage.obj = Exchange.parseJson(result);
		msgMessage.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		Message msgMessage = activity.handler.obtainMessage();
		msgMessage.what = 1003;
		msgMessage.sendToTarget();
		
	}
}
