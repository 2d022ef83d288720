/*
 * Timer task that asks the input method service to hide the soft keyboard, using the pay-password
 * field's window token to identify the window.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class HideKeyboardTask extends TimerTask {
	
	final NewGetCashSureActivity activity;

	HideKeyboardTask(NewGetCashSureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.payPwdEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
