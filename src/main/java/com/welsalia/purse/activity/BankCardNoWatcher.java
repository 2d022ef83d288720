package com.welsalia.purse.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class BankCardNoWatcher implements TextWatcher {

	final RealNameAuthenticationActivity activity;

	BankCardNoWatcher(RealNameAuthenticationActivity activity) {
		this.activity = activity;
	}

	/**
	 * A blank card number drops the bank found for the old number, so the next bank tap tries
	 * recognition again.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (activity.bankCardNoEdit.getText().toString().trim().isEmpty()) {
			activity.bankHintView.setText(activity.getString("R.string.SelectBankHint"));
			activity.bankHintView.setTextColor(Color.parseColor("#CED3D7"));
			activity.bankCode = null;
			activity.bankName = "";
			activity.bankClickCount = 0;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
