/*
 * Back button of the set-amount QR screen. It finishes the activity.
 */
package com.welsalia.purse.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserQcodeSetMoneyBackListener implements OnClickListener {
    final UserQcodeSetMoneyActivity activity;

    UserQcodeSetMoneyBackListener(UserQcodeSetMoneyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
