/*
 * Opens the real-name authentication page, through the index fragment of the click listener that
 * created it, when the confirm dialog reports back.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;
import com.welsalia.purse.tools.BooleanCallback;

class RealNameConfirmListener implements BooleanCallback {
    final IndexItemClickListener clickHandler;

    RealNameConfirmListener(IndexItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onResult(boolean confirmed) {
        clickHandler.indexActivity.openPage(RealNameAuthenticationActivity.class);
    }
}
