/*
 * Dispatches clicks on the withdrawal confirmation screen by comparing the view id with ids
 * resolved by name at runtime. Commit validates the input, shows a loading dialog and requests a
 * token whose result goes to the activity for submission. The password link opens a reset or
 * recovery screen, send requests an SMS code with a countdown, and back finishes the activity.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.ResetPayPwdActivity;
import com.welsalia.purse.activity.SearchPayPwdActivity;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.Resource;

/**
 * 界面按钮点击处理
 * 
 *
 */
class GetCashSureClickListener implements View.OnClickListener {

	final NewGetCashSureActivity activity;
	
	GetCashSureClickListener(NewGetCashSureActivity activity) {
		this.activity = activity;
	
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == Resource.getResId(activity.context, "R.id.btnGetCashSure_Commit")) {
			// 提交
			if (activity.validateInput()) {
				NewGetCashSureActivity.showFrameDialog(activity.context, activity.getString("R.string.content_loading"),false);
				// The token result reaches the activity through GetCashSmsCallback, which calls
				// submitWithdraw with it.
				CommonHelper.getInstance().getTokenForButtonStyle(activity.context, null, null, null, new GetCashSmsCallback(this));
			}
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.tvGetCashSure_SearchPwd")) {
			// 支付密码
			Intent intent = null;
			// A certification flag of "0" leads to the reset screen; any other value, including
			// null, leads to the recovery screen.
			if ("0".equals(activity.application.getUserInfo().getCertIsFlag())) {
				intent = new Intent(activity, ResetPayPwdActivity.class);
			} else {
				intent = new Intent(activity, SearchPayPwdActivity.class);
			}
			activity.startActivity(intent);
 		} else if (v.getId() == Resource.getResId(activity.context, "R.id.btnGetCashSure_SendMsg")) {
			// 发送短信
			CommonHelper.getInstance().sendVerifyCodeWithCountdown(
					activity.application.getUserInfo().getBindMobile(),"https://mobile.wallet.example/getRechargeSmsVerify.htm",
					new SmsCodeTimer(60000L, 1000L, activity.context, activity.sendMsgButton,
							activity.verifyCodeEdit), activity.context, activity.smsHintText);
		} else if (v.getId() == Resource.getResId(activity.context, "R.id.ibBack")) {
			// 返回
			activity.finish();
		}
	}
}
