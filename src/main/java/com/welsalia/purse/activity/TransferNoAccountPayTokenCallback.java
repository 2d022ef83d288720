/*
 * Receives a token and stores it on TransferNoAccountPaySureActivity. When the payment handler is
 * waiting after a first B00000 or C000158 reply (loadingShown is 1), it also posts message 293 so
 * the handler resubmits with the new token.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

//获取token
class TransferNoAccountPayTokenCallback implements ResultCallback {

	final TransferNoAccountPaySureActivity activity;

	TransferNoAccountPayTokenCallback(
			TransferNoAccountPaySureActivity transferNoAccountPaySureActivity) {
		activity = transferNoAccountPaySureActivity;
	}

	@Override
	public void onResult(String tokenStr) {
		// An empty token is dropped, so the stored token stays unchanged and no resubmission
		// happens.
		if (!StringUtil.isEmpty(tokenStr)) {
			activity.token = tokenStr;
			// At any other count the token is only stored for the next submit.
			if (activity.loadingShown == 1) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 293;
				msg.sendToTarget();
			}
		}
	}
}
