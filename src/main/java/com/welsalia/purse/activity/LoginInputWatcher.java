package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LoginInputWatcher implements TextWatcher {

	final LoginActivity activity;

	LoginInputWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	/**
	 * Account or password changed: the login button follows whether both are filled in.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		activity.updateLoginButton();
	}

}
