/*
 * Exit button of the version check error dialog: reaches the activity through the callback,
 * dismisses activity.dialog and calls exitApp(true).
 */
package com.welsalia.purse.activity;

import android.view.View;

class VersionCheckExitClickListener implements View.OnClickListener {
    final VersionCheckCallback callback;

    VersionCheckExitClickListener(VersionCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.dialog.dismiss();
        this.callback.activity.application.exitApp(true);
    }
}
