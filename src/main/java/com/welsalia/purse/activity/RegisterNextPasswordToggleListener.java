/*
 * Shows or masks the login and pay password fields together when the toggle changes. When checked,
 * HideReturnsTransformationMethod displays plain text. When unchecked,
 * PasswordTransformationMethod masks the characters.
 */
package com.welsalia.purse.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class RegisterNextPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterNextActivity activity;

	RegisterNextPasswordToggleListener(RegisterNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.edtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			if (activity.edtLoginPwd.getText() != null) {
				// Changing the transformation method can move the cursor, so it is put back at the
				// end of the text. For a five-character password the selection becomes 5.
				activity.edtLoginPwd.setSelection(activity.edtLoginPwd.getText().length());
			}
			activity.edtPayPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			if (activity.edtPayPwd.getText() != null) {
				activity.edtPayPwd.setSelection(activity.edtPayPwd.getText().length());
			}
		} else {
			activity.edtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			if (activity.edtLoginPwd.getText() != null) {
				activity.edtLoginPwd.setSelection(activity.edtLoginPwd.getText().length());
			}
			activity.edtPayPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			if (activity.edtPayPwd.getText() != null) {
				activity.edtPayPwd.setSelection(activity.edtPayPwd.getText().length());
			}
		}
	}
}
