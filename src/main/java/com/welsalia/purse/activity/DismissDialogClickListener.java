/*
 * Dismisses the dialog passed to its constructor, rather than any dialog field of the activity, on
 * any click.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 点击事件，关闭对话框
 */
class DismissDialogClickListener implements View.OnClickListener {
    final BaseActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
