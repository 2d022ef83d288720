/*
 * Closes the change-phone screen by finishing its activity on any click.
 */
package com.welsalia.purse.activity;

import android.view.View;

class ChangePhoneCloseClickListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    ChangePhoneCloseClickListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
