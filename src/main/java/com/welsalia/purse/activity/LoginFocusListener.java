/*
 * Records whether the user name field has focus, in a flag that LoginTextWatcher also reads. On
 * gaining focus, the clear icon appears only if the field has text; on losing focus, it is hidden.
 */
package com.welsalia.purse.activity;

import android.view.View;

class LoginFocusListener implements View.OnFocusChangeListener {

	final LoginActivity activity;
	
	LoginFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		activity.userNameFocused = hasFocus;
		if (hasFocus) {
			if (activity.userNameInput.getText().toString().length() > 0) {
				activity.cancelView.setVisibility(View.VISIBLE);
			}
		} else {
			activity.cancelView.setVisibility(View.GONE);
		}
	}
	
}
