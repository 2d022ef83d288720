/*
 * Routes clicks on the ID-card step of the login-password flow. Next submits the ID card only
 * after validation passes, and back finishes the activity; view ids are resolved by name at
 * runtime.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.view.View;

import com.welsalia.purse.tools.Resource;

/**
 * 界面按钮点击处理
 * 
 * 
 */
class LoginPwdIdCardClickListener implements View.OnClickListener {

	final NewLoginPwdIdCardActivity activity;
	
	LoginPwdIdCardClickListener(NewLoginPwdIdCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnLoginPwdIdCard_Next")) {
			//下一步
			if (activity.validateIdCard()) {
				activity.submitIdCard();
			}
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.ibBack")) {
			//返回
			activity.finish();
		}
	}
}
