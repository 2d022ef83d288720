/*
 * Handles the SMS step of password recovery. The send button requests a code through CommonHelper
 * using the activity's countdown timer, and the next button submits the typed code.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

class LoginPwdNextClickListener implements View.OnClickListener {

	final LoginPwdNextActivity activity;
	
	LoginPwdNextClickListener(LoginPwdNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == Resource.getResId(activity.context, "R.id.btnLoginPwdNext_SendMsg")) {// click sends a message
			// get the verification code
			CommonHelper.getInstance().sendCountryMobileCode(null, null,
					"https://api.wallet.example/getBackLoginPasswordSmsVerify.htm", activity.countDownTimer, activity.context);
		} else if (id == Resource.getResId(activity.context, "R.id.btnLoginPwdNext_Next")) {// next step
			// codeLength holds the attempts left and is set by LoginPwdNextHandler. When it is 0
			// the code is locked, so only a toast is shown and nothing is submitted.
			if (activity.codeLength == 0) {
				activity.showToast(activity.getResources().getString(
						Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
			} else if (activity.checkVerifyCode()) {
				// The code is submitted only when checkVerifyCode returns true.
				activity.submitVerifyCode();
			}
		}
	}
}
