/*
 * Handles RegisterCodeActivity's Next and send-SMS buttons.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

class RegisterCodeClickListener implements View.OnClickListener {
	final RegisterCodeActivity activity;

	RegisterCodeClickListener(RegisterCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnRegisterCode_Next")) {
			// 校验短信验证码
			if (activity.validateCode()) {
				// The verification request is sent only when validateCode accepts the entered
				// code.
				activity.requestVerify();
			}
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnRegisterCode_SendMsg")) {
			// The countdown starts before the SMS request. The same countDownHelper is then passed
			// to sendSmsCodeWithView together with the URL and context.
			activity.countDownHelper.start();
			CommonHelper.getInstance().sendSmsCodeWithView("https://mobile.wallet.example/getRegisterSmsVerify.htm", activity.countDownHelper, activity.context);
		}
	}
}
