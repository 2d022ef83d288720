/*
 * Routes clicks on the SMS-verification step of the login-password flow: send requests a code with
 * a 60-second countdown in one-second ticks, next submits the code, and back finishes the
 * activity.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.view.View;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.Resource;

/**
 * 界面按钮点击处理
 * 
 *
 */
class LoginPwdNextClickListener implements View.OnClickListener {
	
	final NewLoginPwdNextActivity activity;
	
	LoginPwdNextClickListener(NewLoginPwdNextActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnLoginPwdNext_SendMsg")) {
			//发送短信验证码
			activity.requestLanguageSetting("https://mobile.wallet.example/getBackLoginPasswordSmsVerify.htm",
					new SmsCodeTimer(60000L, 1000L, activity.context, activity.sendMsgButton, activity.verifyCodeEdit),
					activity.context,activity.tipsText);
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnLoginPwdNext_Next")) {
			//下一步
			if (activity.countdown == 0) {
				// A countdown of zero, which the handler sets after six wrong codes, blocks
				// submission and shows a locked message; validation runs only when the countdown
				// is not zero.
				activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
			} else if (activity.validateVerifyCode()) {
				activity.submitVerifyCode();
			}
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.ibBack")) {
			//返回
			activity.finish();
		}
	}
}
