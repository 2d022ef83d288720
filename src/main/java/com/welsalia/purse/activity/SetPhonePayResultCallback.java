/*
 * Closes the loading dialog and hands the parsed password verification reply to
 * SetPhoneActivity.handleResult.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CallbackListener;

class SetPhonePayResultCallback implements CallbackListener {
	final SetPhoneActivity activity;

	SetPhonePayResultCallback(SetPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		SetPhoneActivity.closeFrameDialog();
		activity.handleResult(PayResult.parseJsonPwd(content));
	}

	@Override
	public void onError(Exception e) {
	}
}
