/*
 * Check-box listener on the reset-login-password screen that shows the new password as plain text
 * while checked and masks it otherwise.
 */
package com.welsalia.purse.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {
    final ResetLoginPwdActivity activity;

    PasswordVisibilityListener2(ResetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            // Puts the cursor after the last character so typing continues at the end; this is
            // skipped when getText returns null.
            if (activity.newPwdEdit.getText() != null)
                activity.newPwdEdit.setSelection(activity.newPwdEdit.getText()
                    .length());
        } else {
            activity.newPwdEdit.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            // The same cursor move, after masking again.
            if (activity.newPwdEdit.getText() != null)
                activity.newPwdEdit.setSelection(activity.newPwdEdit.getText()
                    .length());
        }
    }
}
