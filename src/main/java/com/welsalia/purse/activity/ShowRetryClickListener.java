/*
 * Retry button: calls ShowActivity.checkVersion again and leaves any open dialog as it is.
 */
package com.welsalia.purse.activity;

import android.view.View;

class ShowRetryClickListener implements View.OnClickListener {
    final ShowActivity activity;

    ShowRetryClickListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkVersion();
    }
}
