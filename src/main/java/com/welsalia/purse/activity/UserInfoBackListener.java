/*
 * Back button of the user-info screen. It calls the activity's finish overload that takes a
 * context.
 */
package com.welsalia.purse.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoBackListener implements OnClickListener {
    final UserInfoActivity activity;

    UserInfoBackListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish(activity.context);
    }
}
