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
		PayResult result = PayResult.parseJsonPwd(content);
		activity.handleResult(result);
	}

	@Override
	public void onError(Exception e) {
	}
}
