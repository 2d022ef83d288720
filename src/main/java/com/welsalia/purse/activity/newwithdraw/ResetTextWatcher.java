package com.welsalia.purse.activity.newwithdraw;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the commit button on each edit of the new password field.
 */
class ResetTextWatcher implements TextWatcher {

	final NewResetLoginPwdActivity activity;

	ResetTextWatcher(NewResetLoginPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateCommitButton();
	}
}
