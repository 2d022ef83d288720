/*
 * After each edit, sets nextEnabled when the trimmed code is not empty and then calls
 * updateNextButton. A code of only spaces leaves nextEnabled false.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Next is enabled once an SMS code has been typed.
 */
class ValidateCodeWatcher implements TextWatcher {
	final BankCardPhoneCheckActivity activity;

	ValidateCodeWatcher(BankCardPhoneCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.nextEnabled = s.toString().trim().length() > 0;
		activity.updateNextButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
