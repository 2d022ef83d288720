/*
 * Switches the login password field between plain and masked text as the checkbox is toggled.
 */
package com.welsalia.purse.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.welsalia.purse.util.StringUtil;

class LoginPwdVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final LoginActivity activity;
	
	LoginPwdVisibilityListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean visible) {
		// make the password visible
		if (visible) {
			activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		// keep the cursor at the end of the text
		String passwordText = activity.passwordInput.getText().toString();
		// setSelection with the text length puts the cursor after the last character, for example
		// at 8 for an 8-character password. Empty text is skipped.
		if (!StringUtil.isEmpty(passwordText)) {
			activity.passwordInput.setSelection(passwordText.length());
		}
	}
	
}
