/*
 * Click listener that closes the reset-pay-password screen by finishing its activity, with no
 * result set.
 */
package com.welsalia.purse.activity;

import android.view.View;

class ResetPayPwdCloseListener implements View.OnClickListener {
    final ResetPayPwdActivity activity;

    ResetPayPwdCloseListener(ResetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
