/*
 * Commit submits the new password only when validateNewPwd passes. Back finishes the activity, and
 * other ids are ignored.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.view.View;

import com.welsalia.purse.tools.Resource;

class ResetLoginPwdClickListener implements View.OnClickListener {
    final NewResetLoginPwdActivity activity;

    ResetLoginPwdClickListener(NewResetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(activity.context, "R.id.btnResetLoginPwd_Commit")) {
            if (activity.validateNewPwd()) {
                activity.submitNewPwd();
            }
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.ibBack")) {
            activity.finish();
        }
    }
}
