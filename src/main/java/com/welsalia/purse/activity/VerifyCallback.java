/*
 * Handles the reply to an SMS code request for the timer's button: success starts the countdown
 * and shows a view, and any failure hands the button back to the user.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

class VerifyCallback implements CallbackListener {

	/**
	 * Countdown whose button is restored on failure.
	 */
	private final SmsCodeTimer timer;
	/**
	 * View made visible once a code has been sent.
	 */
	private final View view;
	final GetCashBankCardSureActivity activity;
	VerifyCallback(GetCashBankCardSureActivity activity,
			SmsCodeTimer timer, View view){
		this.activity = activity;
		this.timer = timer;
		this.view = view;
	}
	@Override
	public void onError(Exception e) {
		// The button's tag is set to true before its state is restored, on every failure path.
		timer.getButton().setTag(true);
		CommonHelper.getInstance().restoreButtonState(timer.getButton());

	}

	@Override
	public void onSuccess(String content) {
		ResultCode resultCode = ResultCode.parseJson(content);
		// Status "0" starts the countdown and shows view. Any other status shows the error and
		// restores the button. A null parse restores the button too.
		if (resultCode == null) {
			timer.getButton().setTag(true);
			CommonHelper.getInstance().restoreButtonState(timer.getButton());
		} else if (!"0".equals(resultCode.getStatus())) {
				activity.showToastByEcode(resultCode.getStatus(),
						resultCode.getRemark(), activity.context);
				timer.getButton().setTag(true);
				CommonHelper.getInstance().restoreButtonState(
						timer.getButton());
			} else if (timer != null) {
				timer.start();
				view.setVisibility(View.VISIBLE);
			}
	}

}
