/*
 * Behaves like NewAuthClickListener: any click dismisses the activity's dialog, then starts
 * NewAuthActivity via BaseActivity.toActivity with the activity's context.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.activity.authentication.NewAuthActivity;

class NewAuthFallbackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NewAuthFallbackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 个人身份认证
        activity.dialog.dismiss();
        BaseActivity.toActivity(activity.context, NewAuthActivity.class);
    }
}
