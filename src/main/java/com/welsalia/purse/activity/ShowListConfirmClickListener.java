/*
 * Opens ShowListActivity's choose dialog on click by delegating to showChooseDialog, exactly as
 * ShowListRefreshClickListener does.
 */
package com.welsalia.purse.activity;

import android.view.View;

/**
 * 描述：ShowListActivity中弹出选择对话框的按钮监听器
 */
class ShowListConfirmClickListener implements View.OnClickListener {

    private final ShowListActivity activity;

    /**
     * 构造点击监听器的实例
     * @param activity ShowListActivity
     */
    ShowListConfirmClickListener(ShowListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showChooseDialog();
    }

}
