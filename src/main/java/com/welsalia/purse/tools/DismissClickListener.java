/*
 * Dismisses the shared loading dialog on click and then, if a callback was supplied, reports true
 * to it; with a null callback the click only dismisses.
 */
package com.welsalia.purse.tools;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CommonHelper tools;
    private final BooleanCallback callback;

    DismissClickListener(CommonHelper tools, BooleanCallback callback) {
        this.tools = tools;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        CommonHelper.loadingDialog.dismiss();
        if (null != callback) {
            callback.onResult(true);
        }
    }
}
