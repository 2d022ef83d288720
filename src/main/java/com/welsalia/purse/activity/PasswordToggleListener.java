/*
 * When the slide switch moves, this changes whether the payment password field shows its
 * characters. Switched off shows plain text; switched on masks the text with dots.
 */
package com.welsalia.purse.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.welsalia.purse.customcontrol.OnSwitchChangedListener;
import com.welsalia.purse.customcontrol.SlideSwitchView;

class PasswordToggleListener implements OnSwitchChangedListener {
    final RealNameAuthenticationSureActivity activity;

    PasswordToggleListener(RealNameAuthenticationSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(SlideSwitchView view, boolean isChecked) {
        // Only the transformation changes; the field's text stays as it is.
        if (!isChecked) {
            activity.payPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.payPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
