/*
 * Relays the charge-information request to the foreign-transfer handler: a response is parsed into
 * a ChargeInfo, counted in exchangeCount and posted as message 1000, and a failure is posted as
 * 1001.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class ChargeInfoCallback3 implements CompletionListener {
	
	final TransferForeignNextActivity activity;
	
	ChargeInfoCallback3(TransferForeignNextActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		AppUtils.logWarn("content=" + result);
		activity.exchangeCount++;
		Message msgMessage = activity.handler.obtainMessage();
		msgMessage.what = 1000;
		msgMessage.obj = ChargeInfo.parseJson(result);
		msgMessage.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		Message msgMessage = activity.handler.obtainMessage();
		msgMessage.what = 1001;
		// Only the exception's class name travels, which the handler logs and passes to
		// showNetError.
		msgMessage.obj = exception.getClass().getName();
		msgMessage.sendToTarget();
	}
}
