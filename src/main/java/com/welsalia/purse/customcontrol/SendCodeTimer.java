/*
 * A countdown that locks a button while showing the seconds left, followed by the
 * register_btn_anew string, on a btn_black_true background. On finish it restores the
 * register_btn_sendmsg text, the green background and clickability. start() must be called before
 * any ticks arrive.
 */
package com.welsalia.purse.customcontrol;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;

/**
 * SendCodeTimer类
 * 
 */
public class SendCodeTimer extends CountDownTimer {
	private Context context;
	private Button button;

	public SendCodeTimer(long millisInFuture, long countDownInterval,
			Context context, Button button) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.button = button;
	}

	public Button getButton() {
		return button;
	}

	@Override
	public void onFinish() {
		if (button != null) {
			button.setText(context.getResources().getString(
					Resource.getResId(PurseApplication.getInstance()
							.getAppContext(), "R.string.register_btn_sendmsg")));

			button.setBackgroundResource(Resource.getResId(PurseApplication
					.getInstance().getAppContext(), "R.drawable.btn_green_bg"));
			button.setClickable(true);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division floors the remaining time: 59500 ms left shows 59 followed by the
		// string.
		button.setText((millisUntilFinished / 1000)
				+ context.getResources().getString(
						Resource.getResId(PurseApplication.getInstance()
								.getAppContext(),
								"R.string.register_btn_anew")));
		button.setBackgroundResource(Resource.getResId(PurseApplication
				.getInstance().getAppContext(),
				"R.drawable.btn_black_true"));
		button.setClickable(false);
	}
}
