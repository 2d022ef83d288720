/*
 * Hooked to AddCashActivity's input; after each edit it asks the activity to re-evaluate its
 * commit button, and the other two callbacks do nothing.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AddCashTextWatcher implements TextWatcher {
	final AddCashActivity activity;

	AddCashTextWatcher(AddCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 金额变化后更新充值按钮状态
	 */
	@Override
	public void afterTextChanged(Editable s) {
		activity.updateCommitState();
	}
}
