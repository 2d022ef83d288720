/*
 * Hooks edits into NewTransferBankActivity: after each change the activity's updateSureButton
 * runs, while the before and on callbacks stay empty.
 */
package com.welsalia.purse.activity.newtransfer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 户名、卡号和金额输入后刷新确定按钮
 */
class MoneyTextWatcher implements TextWatcher {

	final NewTransferBankActivity activity;

	MoneyTextWatcher(NewTransferBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs once per edit, after the text is committed.
		activity.updateSureButton();
	}
}
