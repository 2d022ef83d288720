/*
 * Receives the token fetched on confirm: a non-empty token goes on to bindMobile, while an empty
 * one only closes the loading dialog.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class SetPhoneVerifyCallback implements ResultCallback {
	final SetPhoneClickListener listener;

	SetPhoneVerifyCallback(SetPhoneClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(String token) {
		if (!StringUtil.isEmpty(token)) {
			listener.activity.bindMobile(token);
		} else {
			SetPhoneActivity.closeFrameDialog();
		}
	}
}
