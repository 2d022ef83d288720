/*
 * Closes the share popup on click by calling dismiss on sharePopup directly, rather than through
 * dismissSharePopup.
 */
package com.welsalia.purse.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final RedpacketInfoActivity activity;

    RefreshClickListener(RedpacketInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sharePopup.dismiss();
    }
}
