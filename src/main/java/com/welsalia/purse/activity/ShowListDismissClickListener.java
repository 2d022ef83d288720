/*
 * Closes the dialog passed in at construction when clicked, and leaves ShowListActivity open and
 * unchanged.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 描述：ShowListActivity中关闭对话框的按钮监听器
 */
class ShowListDismissClickListener implements View.OnClickListener {

    private final ShowListActivity activity;
    /**
     * The caller owns this dialog, and each click dismisses this same instance.
     */
    private final Dialog dialog;

    /**
     * 构造点击监听器的实例
     * @param activity ShowListActivity
     * @param dialog Dialog
     */
    ShowListDismissClickListener(ShowListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }

}
