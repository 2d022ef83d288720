/*
 * Stores a non-empty token from onResult on the foreign-transfer activity and, when a submission
 * is pending, asks the handler to submit again.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class TransferForeignNextResultCallback implements ResultCallback {
	
	final TransferForeignNextActivity activity;
	
	TransferForeignNextResultCallback(TransferForeignNextActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		if (!StringUtil.isEmpty(result)) {
			activity.token = result;						
			// The handler raises submitState to 1 after a first B00000 rejection; message 259 then
			// calls submitTransfer.
			if (activity.submitState==1) {
			Message message = activity.handler.obtainMessage();
					   message.what = 259;
					   message.sendToTarget();
	
			}
		}
	}
}
