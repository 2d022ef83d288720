/*
 * Handles the reply to a request for an SMS code. On a success status it starts the countdown
 * timer and shows the hint text. On an error status, an unparsable reply or a connection error it
 * tags the timer's button with true and restores the button's state, so another send can be tried.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

/**
 * 登录密码 验证短信的回调
 * 
 *
 */
class LoginPwdNextResultCallback implements CallbackListener {
	
	final NewLoginPwdNextActivity activity;
	
	/**
	 * The timer's button is the send button: the timer is started on success, and the button is
	 * reset on failure.
	 */
	private final SmsCodeTimer countDownTimer;
	private final Context context;
	private final TextView hintView;
	
	LoginPwdNextResultCallback(NewLoginPwdNextActivity activity, SmsCodeTimer countDownTimer,
			Context context, TextView hintView) {
		this.activity = activity;
		this.countDownTimer = countDownTimer;
		this.context = context;
		this.hintView = hintView;
	}

	@Override
	public void onSuccess(String data) {
		// A null parse result restores the send button without starting the timer.
		ResultCode resultCode = ResultCode.parseJson(data);
		if (resultCode != null) {
			if (!ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
				//请求成功，但返回错误
				activity.showToastByEcode(resultCode.getStatus(), resultCode.getRemark(), context);
				countDownTimer.getButton().setTag(true);
				CommonHelper.getInstance().restoreButtonState(countDownTimer.getButton());
			} else if (countDownTimer != null) {
				countDownTimer.start();
				hintView.setVisibility(View.VISIBLE);
			}
		} else {
			countDownTimer.getButton().setTag(true);
			CommonHelper.getInstance().restoreButtonState(countDownTimer.getButton());
		}
	}

	@Override
	public void onError(Exception e) {
		//连接错误，异常情况
		countDownTimer.getButton().setTag(true);
		CommonHelper.getInstance().restoreButtonState(countDownTimer.getButton());
	}
}
