/*
 * A TimerTask scheduled by AppUtils.hideKeyboardLater; when it fires on the Timer's thread, it
 * asks the input method service to hide the soft keyboard for the field's window, using
 * HIDE_NOT_ALWAYS.
 */
package com.welsalia.purse.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class HideKeyboardTask extends TimerTask {
	private final EditText textField;
	private final Context context;

	HideKeyboardTask(Context context, EditText editText) {
		this.context = context;
		this.textField = editText;
	}

	@Override
	public void run() {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(textField.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
