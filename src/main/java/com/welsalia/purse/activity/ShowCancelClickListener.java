/*
 * Cancel button: dismisses the ShowActivity dialog, then calls exitApp(true) on the application.
 */
package com.welsalia.purse.activity;

import android.view.View;

class ShowCancelClickListener implements View.OnClickListener {
    final ShowActivity activity;

    ShowCancelClickListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();

        activity.application.exitApp(true);
    }
}
