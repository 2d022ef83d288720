/*
 * Opens the share popup on the red packet info screen each time the attached view is clicked.
 */
package com.welsalia.purse.activity;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final RedpacketInfoActivity activity;

    InfoClickListener(RedpacketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSharePopup();
    }
}
