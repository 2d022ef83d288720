/*
 * Shows or masks both password fields together when a toggle flips. Checked switches both to a
 * transformation that shows plain text, and unchecked restores dot masking. Each field then has
 * its cursor moved to the end.
 */
package com.welsalia.purse.activity.register;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    
    final NewRegisterNextActivity activity;
    
    PasswordToggleListener(NewRegisterNextActivity activity){
        this.activity=activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.loginPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if (activity.loginPwdEdit.getText() != null) {
                // setSelection with the text length puts the cursor after the last character, so
                // for six characters it sits after the sixth and typing continues at the end after
                // the switch.
                activity.loginPwdEdit.setSelection(activity.loginPwdEdit.getText().length());
            }
            
            activity.payPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if (activity.payPwdEdit.getText() != null) {
                activity.payPwdEdit.setSelection(activity.payPwdEdit.getText().length());
            }
        } else {
            // Same steps as the checked branch, with the masking transformation; the login and pay
            // fields are always switched as a pair.
            activity.loginPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (activity.loginPwdEdit.getText() != null) {
                activity.loginPwdEdit.setSelection(activity.loginPwdEdit.getText().length());
            }
            
            activity.payPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (activity.payPwdEdit.getText() != null) {
                activity.payPwdEdit.setSelection(activity.payPwdEdit.getText().length());
            }
        }
    }
}
