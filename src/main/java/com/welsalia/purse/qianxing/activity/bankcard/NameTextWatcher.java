/*
 * After each edit, stores the trimmed name in realName and calls refreshConfirmButton. Leading and
 * trailing spaces are dropped, so input of only spaces gives an empty name.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps realName in step with its input and refreshes the confirm button.
 */
class NameTextWatcher implements TextWatcher {
	final IdentityInformationActivity activity;

	NameTextWatcher(IdentityInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.realName = s.toString().trim();
		activity.refreshConfirmButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
