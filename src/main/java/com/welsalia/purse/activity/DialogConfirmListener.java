/*
 * When the user confirms the level dialog, this opens NewAuthActivity whatever boolean is passed
 * in.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.activity.authentication.NewAuthActivity;

class DialogConfirmListener implements BooleanCallback {
    final UserInfoClickListener owner;

    DialogConfirmListener(UserInfoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {
        owner.activity.toActivity(NewAuthActivity.class);
    }
}
