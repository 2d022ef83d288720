/*
 * Shared by ChangePhoneNextActivity's inputs: after each edit the activity re-checks its submit
 * button, and the other two callbacks are empty.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class InputWatcher implements TextWatcher {
	final ChangePhoneNextActivity activity;

	InputWatcher(ChangePhoneNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 手机号或验证码变化后更新确定按钮
	 */
	@Override
	public void afterTextChanged(Editable s) {
		activity.updateSubmitButton();
	}
}
