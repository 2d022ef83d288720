/*
 * Dialog callback that opens the real-name certification page from the "my" fragment when the
 * add-card prompt reports back, whatever the confirmed value is.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;
import com.welsalia.purse.tools.BooleanCallback;

class RealNameDialogCallback implements BooleanCallback {
    final MyFragment fragment;

    RealNameDialogCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirmed) {
        this.fragment.openPage(RealNameAuthenticationActivity.class);
    }
}
