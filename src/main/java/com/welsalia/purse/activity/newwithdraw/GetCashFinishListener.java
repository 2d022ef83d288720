/*
 * Dialog callback that finishes the withdraw activity whichever button was pressed; the flag is
 * ignored.
 */
package com.welsalia.purse.activity.newwithdraw;

import com.welsalia.purse.tools.BooleanCallback;

class GetCashFinishListener implements BooleanCallback {
    final NewGetCashActivity activity;

    GetCashFinishListener(NewGetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean positive) {
        activity.finish();
    }
}
