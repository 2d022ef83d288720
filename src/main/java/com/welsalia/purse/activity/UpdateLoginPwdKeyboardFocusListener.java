/*
 * Hides the safe keyboard when the view it is set on gains focus, and does nothing when that view
 * loses focus.
 */
package com.welsalia.purse.activity;

import android.view.View;

class UpdateLoginPwdKeyboardFocusListener implements View.OnFocusChangeListener {
    final UpdateLoginPwdActivity activity;

    UpdateLoginPwdKeyboardFocusListener(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // hideKeyboard sends the hide message only while the keyboard is visible.
            activity.keyboard.hideKeyboard();
        }
    }
}
