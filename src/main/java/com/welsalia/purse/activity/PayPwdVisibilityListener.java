/*
 * Listener for the custom SmoothCheckBox on the reset-pay-password screen. Checked shows the new
 * password field as plain text and unchecked masks it again. In both cases the cursor is placed
 * after the last character.
 */
package com.welsalia.purse.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.welsalia.purse.view.CheckedChangeListener;
import com.welsalia.purse.view.SmoothCheckBox;

class PayPwdVisibilityListener implements CheckedChangeListener {
    final ResetPayPwdActivity activity;

    PayPwdVisibilityListener(ResetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        if (isChecked) {
            activity.newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            // Guards setSelection, which takes the text length, against a null Editable.
            if (activity.newPwdEdit.getText() != null)
                activity.newPwdEdit.setSelection(activity.newPwdEdit.getText()
                    .length());
        } else {
            activity.newPwdEdit.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            if (activity.newPwdEdit.getText() != null)
                activity.newPwdEdit.setSelection(activity.newPwdEdit.getText()
                    .length());
        }
    }
}
