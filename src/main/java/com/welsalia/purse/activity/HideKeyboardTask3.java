/*
 * Timer task that hides the soft keyboard belonging to the pay password field of SetPhoneActivity.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class HideKeyboardTask3 extends TimerTask {
	final SetPhoneActivity activity;

	HideKeyboardTask3(SetPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves a keyboard that was forced open on screen.
		imm.hideSoftInputFromWindow(activity.payPwdEdit.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
