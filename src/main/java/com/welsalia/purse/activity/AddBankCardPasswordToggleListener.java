/*
 * Switches the payment-password field on the add-bank-card confirm screen between plain and masked
 * text as the slide switch changes. When the switch is off the text shows in plain form, and when
 * it is on the text is masked.
 */
package com.welsalia.purse.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.welsalia.purse.customcontrol.OnSwitchChangedListener;
import com.welsalia.purse.customcontrol.SlideSwitchView;

class AddBankCardPasswordToggleListener implements OnSwitchChangedListener {
    final AddBankCardSureActivity activity;

    AddBankCardPasswordToggleListener(AddBankCardSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(SlideSwitchView view, boolean isChecked) {
        if (!isChecked) {
            activity.payPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Changing the transformation method can move the cursor, so it is put back after the
            // last character.
            String strPassword = activity.payPwdEdit.getText().toString();

            // On an empty field setSelection is skipped, so the cursor is only moved when there is
            // text.
            if (strPassword.length() > 0) {
                activity.payPwdEdit.setSelection(strPassword.length());
            }
        } else {
            activity.payPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

            String strPassword = activity.payPwdEdit.getText().toString();

            if (strPassword.length() > 0) {
                activity.payPwdEdit.setSelection(strPassword.length());
            }
        }
    }
}
