/*
 * Dismiss button: closes the ShowActivity dialog first and then calls exitApp(true) on the
 * application.
 */
package com.welsalia.purse.activity;

import android.view.View;

class ShowDismissClickListener implements View.OnClickListener {
    final ShowActivity activity;

    ShowDismissClickListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.application.exitApp(true);
    }
}
