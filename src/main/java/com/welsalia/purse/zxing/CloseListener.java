/*
 * Boolean callback that finishes its CaptureActivity on every call; the boolean result is ignored,
 * so true and false both close it.
 */
package com.welsalia.purse.zxing;

import com.welsalia.purse.activity.BooleanCallback;

class CloseListener implements BooleanCallback {

    final CaptureActivity activity;

    CloseListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        activity.finish();
    }
}
