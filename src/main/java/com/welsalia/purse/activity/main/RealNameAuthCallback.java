/*
 * Dialog callback that opens the real-name certification page from the home fragment; it ignores
 * the confirmed flag, so any result it receives navigates.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;
import com.welsalia.purse.tools.BooleanCallback;

class RealNameAuthCallback implements BooleanCallback {
    final IndexFragment activity;

    RealNameAuthCallback(IndexFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onResult(boolean confirmed) {
        this.activity.openPage(RealNameAuthenticationActivity.class);
    }
}
