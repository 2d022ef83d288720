/*
 * On any click, dismisses the activity's dialog and then opens NewAuthActivity through
 * BaseActivity.toActivity with the activity's context.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.activity.authentication.NewAuthActivity;

class NewAuthClickListener implements View.OnClickListener {
    final BaseActivity activity;

    NewAuthClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        BaseActivity.toActivity(activity.context, NewAuthActivity.class);
    }
}
