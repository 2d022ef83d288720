/*
 * Handles taps on the confirm-binding screen. The commit button submits the binding only after
 * validateInput passes, and the forgot-password link opens one of two password screens depending
 * on the user's certification flag.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.tools.Resource;

class AddBankSureClickListener implements
		View.OnClickListener {
	final AddBankSureActivity activity;
	
	AddBankSureClickListener(AddBankSureActivity addbankSureActivity) {
		this.activity = addbankSureActivity;
	}

	
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnAddBankSure_Commit")) { // 提交绑卡
			if (activity.validateInput()) {
				activity.commitBind();
			}
		} else if (v.getId() == Resource.getResId(activity.context,
				"R.id.tvAddBankSure_SearchPwd")) {
			// flag为0时显示重置支付密码页面
			Intent serchPwd;
			// A certIsFlag of exactly "0" opens ResetPayPwdActivity; any other value, including
			// null, opens SearchPayPwdActivity.
			if ("0".equals(activity.application.getUserInfo()
					.getCertIsFlag())) {
				serchPwd = new Intent(activity,
						ResetPayPwdActivity.class);
			} else {
				serchPwd = new Intent(activity, SearchPayPwdActivity.class);
			}
			activity.startActivity(serchPwd);
		}
		
	}
}
