/*
 * Dismisses the splash activity's updateDialog, then finishes the activity. Dismissing first
 * closes the dialog before its window's activity goes away.
 */
package com.welsalia.purse.activity;

import android.view.View;

/**
 * 关闭对话框并退出的监听器
 *
 */
class SplashDismissExitListener implements View.OnClickListener {

    private final SplashActivity activity;

    /**
     * 构造点击监听器的实例
     * @param activity SplashActivity
     */
    SplashDismissExitListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.updateDialog.dismiss();
        activity.finish();
    }

}
