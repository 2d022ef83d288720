package com.welsalia.purse.customcontrol;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

/**
 * The SMS code countdown of the phone binding screen: an SmsCodeTimer.
 */
public class SmsCountDownTimer extends SmsCodeTimer {

	public SmsCountDownTimer(long millisInFuture, long countDownInterval, Context context,
			Button button, EditText codeEdit) {
		super(millisInFuture, countDownInterval, context, button, codeEdit);
	}
}
