/*
 * Shows the user name clear icon while text is present in the focused field, and hides it when the
 * field is empty or unfocused. It relies on the focus flag kept by LoginFocusListener.
 */
package com.welsalia.purse.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginTextWatcher implements TextWatcher {

	final LoginActivity activity;
	
	LoginTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only this callback acts; the other two are empty.
		if (activity.userNameFocused) {
			if (s.length() > 0) {
				activity.cancelView.setVisibility(View.VISIBLE);
			} else {
				activity.cancelView.setVisibility(View.GONE);
			}
		} else {
			activity.cancelView.setVisibility(View.GONE);
		}
	}
	
}
