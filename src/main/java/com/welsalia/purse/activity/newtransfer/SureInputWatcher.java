/*
 * Lets NewTransferForeignBankSureActivity re-check its confirm button after each edit of a watched
 * field; the other callbacks are empty.
 */
package com.welsalia.purse.activity.newtransfer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 短信验证码和支付密码输入后刷新确定按钮
 */
class SureInputWatcher implements TextWatcher {

	final NewTransferForeignBankSureActivity activity;

	SureInputWatcher(NewTransferForeignBankSureActivity activity) {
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
		// s is ignored, so the result does not depend on which field fired.
		activity.updateSureButton();
	}
}
