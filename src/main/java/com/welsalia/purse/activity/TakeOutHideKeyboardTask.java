/*
 * Hides the soft keyboard for the take-out password field's window when a Timer fires this task,
 * so run executes on the timer's thread. HIDE_NOT_ALWAYS leaves a keyboard that was shown forced.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 *  键盘事件：关闭键盘
 */
class TakeOutHideKeyboardTask extends TimerTask {
	
	final FinancialTakeOutActivity activity;
	TakeOutHideKeyboardTask(FinancialTakeOutActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.payPwdEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
