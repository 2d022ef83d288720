/*
 * Click handler that finishes the ReceiveCashActivity it was given, whichever view was clicked.
 */
package com.welsalia.purse.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ReceiveCashActivity activity;

    FinishClickListener(ReceiveCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
