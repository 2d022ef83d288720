/*
 * Back-button click handler that finishes UpdateLoginPwdActivity without sending any request.
 */
package com.welsalia.purse.activity;

import android.view.View;

class UpdatePwdBackListener implements View.OnClickListener {
    final UpdateLoginPwdActivity activity;

    UpdatePwdBackListener(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
