/*
 * Relays the balance query's outcome to the foreign-transfer screen's handler: a response is
 * parsed for its "balance" field and posted as message 1004, while a failure posts 1005, which
 * only closes the progress dialog.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class BalanceCallback4 implements CompletionListener {

	final TransferForeignNextActivity activity;
	
	BalanceCallback4(TransferForeignNextActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onComplete(String result) {
		AppUtils.logWarn("content=" + result);
		// Counts toward the three responses after which the handler closes the dialog.
		activity.exchangeCount++;
		Message msgMessage = activity.handler.obtainMessage();
		msgMessage.what = 1004;
		msgMessage.obj = ResultCode.parseJson(result, "balance");
		msgMessage.sendToTarget();
			}

	@Override
	public void onException(Exception exception) {
		Message msgMessage = activity.handler.obtainMessage();
		msgMessage.what = 1005;
		msgMessage.sendToTarget();

		
	}
}
