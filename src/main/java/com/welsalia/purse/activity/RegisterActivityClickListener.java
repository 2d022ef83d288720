/*
 * Routes clicks by comparing the clicked view's id with ids looked up by name at run time. Next
 * validates the input and submits the phone number. The agreement link opens
 * RegisterAgreementActivity. The refresh image reloads the captcha.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;

/**
 * 开通钱包第一步，注册手机，获得requestId
 */
class RegisterActivityClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterActivityClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 下一步
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnRegister_Next")) {
			// submitPhone runs only after validateInput returns true, so rejected input is never
			// submitted.
			if (activity.validateInput()) {
				activity.submitPhone();
			}
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.tvRegister_agreement")) {
			Intent intent = new Intent(activity, RegisterAgreementActivity.class);
			activity.startActivity(intent);
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.ivSearchLoginPwd_RefreshMsg")) {
			// The old captcha image is cleared before a new one is requested, so it disappears at
			// once while the new image loads.
			activity.ivRefresh.setImageDrawable(null);
			activity.requestCaptcha("https://mobile.wallet.example/getCheckNumber.htm");
		}
	}
}
