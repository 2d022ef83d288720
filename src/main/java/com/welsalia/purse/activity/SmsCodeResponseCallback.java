/*
 * Handles the SMS code reply on the rebind screen. A status of "0" starts the countdown and shows
 * the given view. A non-zero status, an unparseable reply or a request error re-enables the send
 * button instead.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.CommonHelper;

class SmsCodeResponseCallback implements CallbackListener {

	final ReBindCardActivity activity;

	private final SmsCodeTimer countdownTimer;

	private final View view;

	SmsCodeResponseCallback(ReBindCardActivity reBindCardActivity, SmsCodeTimer smsCodeTimer, View smsView) {
		activity = reBindCardActivity;
		countdownTimer = smsCodeTimer;
		view = smsView;
	}

	@Override
	public void onError(Exception error) {
		// The button's tag is set to true before restoreButtonState runs on it, and every failure
		// path repeats this pair.
		countdownTimer.getButton().setTag(true);
		CommonHelper.getInstance().restoreButtonState(countdownTimer.getButton());
	}

	@Override
	public void onSuccess(String val) {
		ResultCode baseBean = ResultCode.parseJson(val);
		if (baseBean != null) {
			if (!"0".equals(baseBean.getStatus())) {
				// The error toast comes before the button is restored, so the user sees why the
				// code was not sent.
				activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), activity.context);
				countdownTimer.getButton().setTag(true);
				CommonHelper.getInstance().restoreButtonState(countdownTimer.getButton());
			} else {
				// The countdown is started only here, after the server accepts the request.
				if (countdownTimer != null) {
					countdownTimer.start();
					view.setVisibility(View.VISIBLE);
				}
			}
		} else {
			countdownTimer.getButton().setTag(true);
			CommonHelper.getInstance().restoreButtonState(countdownTimer.getButton());
		}

	}

}
