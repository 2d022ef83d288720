/*
 * Moves the shared safe keyboard between the two password fields of UpdateLoginPwdActivity as
 * focus changes, so that its keys type into one field at a time.
 */
package com.welsalia.purse.activity;

import android.view.View;

class UpdateLoginPwdFocusListener implements View.OnFocusChangeListener {
    final UpdateLoginPwdActivity activity;

    UpdateLoginPwdFocusListener(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus binds the current-password field, and any loss of focus hands the keyboard
        // to the new-password field.
        if (hasFocus) {
            activity.nowPwdEdit.setBindSafeKeyboard(activity.keyboard);
            activity.keyboard.setBindedEditText(activity.nowPwdEdit);
        } else {
            activity.newPwdEdit.setBindSafeKeyboard(activity.keyboard);
            activity.keyboard.setBindedEditText(activity.newPwdEdit);
        }
    }
}
