/*
 * Dispatches taps on the phone binding screen by comparing the view id with ids looked up by name:
 * send SMS code, confirm, forgotten password, country code and back.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class SetPhoneClickListener implements View.OnClickListener {
	final SetPhoneActivity activity;

	SetPhoneClickListener(SetPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == activity.getById("R.id.btnSetPhone_SendMsg")) {
			activity.requestSmsCode();
		} else if (v.getId() == activity.getById("R.id.sure")) {
			// A pwdErrorLeft of zero means no attempts remain, so the confirm tap only shows the
			// lock message and sends nothing.
			if(activity.pwdErrorLeft == 0){
				activity.showToast(activity.getResources().getString(activity.getById("R.string.pwd_error_lock_2_hours")));
				return;
			}
			if (activity.checkInput()) {
				SetPhoneActivity.showFrameDialog(activity.context,
						activity.getString("R.string.content_loading"), false);
				// The loading dialog is shown before the token request; SetPhoneVerifyCallback
				// then either goes on to bindMobile or closes the dialog.
				CommonHelper.getInstance().getTokenForButtonStyle(
						activity.context, null, null, null,
						new SetPhoneVerifyCallback(this));
			}
		} else if (v.getId() == activity.getById("R.id.findPwd")) {
			Intent intent;
			String identityType = activity.application.getUserInfo().getCertIsFlag();
			// A cert flag of "0" opens ResetPayPwdActivity; any other value, null included, opens
			// SearchPayPwdActivity.
			if ("0".equals(identityType)) {
				intent = new Intent(activity, ResetPayPwdActivity.class);
			} else {
				intent = new Intent(activity, SearchPayPwdActivity.class);
			}				
			activity.startActivity(intent);

		} else if (v.getId() == activity.getById("R.id.countryCode_layout")) {
			Intent intent = new Intent(activity.context,
					CountryCodeActivity.class);
			// Request code 100 lets the activity recognise the country code result it gets back.
			activity.startActivityForResult(intent, 100);
		} else if (v.getId() == activity.getById("R.id.ibBack")) {
			activity.finish(activity.context);
		}
	}
}
