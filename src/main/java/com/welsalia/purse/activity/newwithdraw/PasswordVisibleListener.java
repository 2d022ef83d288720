/*
 * Switches NewResetLoginPwdActivity's new-password field between plain and masked text as the
 * checkbox changes.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.welsalia.purse.view.CheckedChangeListener;
import com.welsalia.purse.view.SmoothCheckBox;

class PasswordVisibleListener implements CheckedChangeListener {
    final NewResetLoginPwdActivity activity;

    PasswordVisibleListener(NewResetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        // 隐藏或显示密码
        if (isChecked) {
            // HideReturnsTransformationMethod shows the characters as typed;
            // PasswordTransformationMethod in the other branch masks them.
            activity.newPwdEdit
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());

            // Changing the transformation can move the cursor, so it is placed after the last
            // character again. The null check guards the length call.
            if (activity.newPwdEdit.getText() != null) {
                activity.newPwdEdit.setSelection(activity.newPwdEdit
                        .getText().length());
            }

        } else {
            activity.newPwdEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());

            if (activity.newPwdEdit.getText() != null) {
                activity.newPwdEdit.setSelection(activity.newPwdEdit
                        .getText().length());
            }

        }

    }
}
