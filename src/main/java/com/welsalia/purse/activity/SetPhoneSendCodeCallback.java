/*
 * Handles the reply to an SMS code request. A success status starts the countdown timer and shows
 * the tips view. A failed status also shows a toast, and in that case, or on an unparsable reply
 * or a network error, the send button is restored.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

class SetPhoneSendCodeCallback implements CallbackListener {
	final SetPhoneActivity activity;
	private final SmsCodeTimer countDownTimer;

	SetPhoneSendCodeCallback(SetPhoneActivity setPhoneActivity,
			SmsCodeTimer countDownTimer) {
		this.activity = setPhoneActivity;
		this.countDownTimer = countDownTimer;
	}

	@Override
	public void onSuccess(String content) {
		ResultCode code = ResultCode.parseJson(content);
		if (code != null) {
			if (!ResultCode2.SUCCESS.getCode().equals(code.getStatus())) {
				activity.showToastByEcode(code.getStatus(), code.getRemark(),
						activity.context);
				// The button is tagged true and then passed to restoreButtonState; every failure
				// path repeats this same pair.
				countDownTimer.getButton().setTag(true);
				CommonHelper.getInstance().restoreButtonState(
						countDownTimer.getButton());
			} else {
				// 短信获取倒计时
				if (countDownTimer != null) {
					countDownTimer.start();
					activity.tipsView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			countDownTimer.getButton().setTag(true);
			CommonHelper.getInstance().restoreButtonState(
					countDownTimer.getButton());
		}
	}

	@Override
	public void onError(Exception e) {
		countDownTimer.getButton().setTag(true);
		CommonHelper.getInstance().restoreButtonState(
				countDownTimer.getButton());

	}

}
