/*
 * Switches both password fields of UpdateLoginPwdActivity between plain and masked text as the
 * SmoothCheckBox is toggled, and keeps each caret at the end of its text.
 */
package com.welsalia.purse.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.welsalia.purse.view.CheckedChangeListener;
import com.welsalia.purse.view.SmoothCheckBox;

class UpdateLoginPwdShowPasswordListener implements CheckedChangeListener {
    final UpdateLoginPwdActivity activity;

    UpdateLoginPwdShowPasswordListener(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
        if (isChecked) {
            // 显示明文密码
            activity.nowPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // After the transformation is set, each field's selection is moved to the end of its
            // text, and the null check skips a field whose getText returns null.
            if (activity.newPwdEdit.getText() != null) {
                activity.newPwdEdit.setSelection(activity.newPwdEdit.getText().length());
            }
            if (activity.nowPwdEdit.getText() != null) {
                activity.nowPwdEdit.setSelection(activity.nowPwdEdit.getText().length());
            }
        } else {
            // 隐藏密码
            activity.nowPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (activity.newPwdEdit.getText() != null) {
                activity.newPwdEdit.setSelection(activity.newPwdEdit.getText().length());
            }
            if (activity.nowPwdEdit.getText() != null) {
                activity.nowPwdEdit.setSelection(activity.nowPwdEdit.getText().length());
            }
        }
    }
}
