/*
 * Confirm-button listener that dismisses the activity's showDialog and then reports true to the
 * optional callback.
 */
package com.welsalia.purse.activity;

import android.view.View;

/**
 * 点击事件
 */
class ConfirmDialogClickListener implements android.view.View.OnClickListener {

    final BaseActivity activity;
    private final BooleanCallback callback;

    ConfirmDialogClickListener(BaseActivity activity, BooleanCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog.dismiss();
        // A null callback is allowed; the dialog is still dismissed.
        if (callback != null)
            callback.onResult(true);
    }
}
