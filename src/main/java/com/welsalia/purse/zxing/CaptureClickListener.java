/*
 * Click handler tied to a CaptureActivity that starts the main activity through CommonHelper with
 * the activity's context, whichever view was clicked.
 */
package com.welsalia.purse.zxing;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class CaptureClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    CaptureClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonHelper.getInstance().startMainActivity(activity.context);
    }
}
