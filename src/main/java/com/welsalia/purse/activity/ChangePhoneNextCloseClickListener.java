/*
 * Closes the new-number screen by finishing its activity on any click.
 */
package com.welsalia.purse.activity;

import android.view.View;

class ChangePhoneNextCloseClickListener implements View.OnClickListener {
    final ChangePhoneNextActivity activity;

    ChangePhoneNextCloseClickListener(ChangePhoneNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
