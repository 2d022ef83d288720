/*
 * Click handler that finishes UpdatePayPwdActivity without sending any request.
 */
package com.welsalia.purse.activity;

import android.view.View;

class UpdatePayPwdCloseListener implements View.OnClickListener {
    final UpdatePayPwdActivity activity;

    UpdatePayPwdCloseListener(UpdatePayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
