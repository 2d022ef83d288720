/*
 * Click listener for the reset-login-password screen. Only the commit button reacts, and it
 * submits the new password only when checkPwdInput accepts the entries.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.Resource;

class ResetLoginPwdClickListener implements View.OnClickListener {
    final ResetLoginPwdActivity activity;

    ResetLoginPwdClickListener(ResetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(activity.context, "R.id.btnResetLoginPwd_Commit")) {
            if (activity.checkPwdInput()) {
                activity.commitNewPwd();
            }
        }
    }
}
