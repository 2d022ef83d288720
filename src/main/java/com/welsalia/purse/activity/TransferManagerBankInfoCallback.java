/*
 * Relays the bank-information request for the transfer menu to its handler: the response is parsed
 * with parseJsonSupportForeign and posted as message 1000, and a failure posts 1001 with the
 * exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class TransferManagerBankInfoCallback implements CompletionListener {

	final TransferManagerActivity activity;
	
	TransferManagerBankInfoCallback(TransferManagerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		AppUtils.logWarn("content=" + result);
		Message msgMessage = activity.handler.obtainMessage();
		msgMessage.what = 1000;
		// The handler unboxes this as an Integer and shows the foreign-card button when it is 1.
		msgMessage.obj = BankInfo.parseJsonSupportForeign(result);
		msgMessage.sendToTarget();
	}

	@Override
	public void onException(Exception exception) {
		Message msgMessage = activity.handler.obtainMessage();
		msgMessage.what = 1001;
		msgMessage.obj = exception.getClass().getName();
		msgMessage.sendToTarget();
	}
}
