package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class SetPhoneVerifyCallback implements ResultCallback {
	final SetPhoneClickListener activity;

	SetPhoneVerifyCallback(SetPhoneClickListener listener) {
		this.activity = listener;
	}

	@Override
	public void onResult(String token) {
		if (!StringUtil.isEmpty(token)) {
			activity.activity.bindMobile(token);
		}
	}
}
