package com.welsalia.purse.activity.newwithdraw;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the next button on each edit of the account and verify code fields.
 */
class SearchInputWatcher implements TextWatcher {

	final NewSearchLoginPwdActivity activity;

	SearchInputWatcher(NewSearchLoginPwdActivity activity) {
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
		activity.updateNextButtonState();
	}
}
