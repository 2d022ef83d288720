/*
 * Boolean callback that ignores its result and always calls the CaptureActivity's finish overload
 * taking the activity's context, not the plain finish().
 */
package com.welsalia.purse.zxing;

import com.welsalia.purse.activity.BooleanCallback;

class CloseWithResultListener implements BooleanCallback {

    final CaptureActivity activity;

    CloseWithResultListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        activity.finish(activity.context);
    }

}
