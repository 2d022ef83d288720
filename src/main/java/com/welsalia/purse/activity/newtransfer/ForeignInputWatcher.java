/*
 * Bridges text edits to NewTransferForeignActivity: only afterTextChanged acts, calling
 * updateSubmitButton once per edit.
 */
package com.welsalia.purse.activity.newtransfer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 银行名称、收款人、卡号和汇款码输入后刷新提交按钮
 */
class ForeignInputWatcher implements TextWatcher {

	final NewTransferForeignActivity activity;

	ForeignInputWatcher(NewTransferForeignActivity activity) {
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
		// The edited text s is ignored, so the refresh is the same whichever watched field
		// changed.
		activity.updateSubmitButton();
	}
}
