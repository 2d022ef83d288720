/*
 * Dismisses the splash updateDialog and then calls application.exit(true), rather than only
 * finishing this activity.
 */
package com.welsalia.purse.activity;

import android.view.View;

/**
 * Dialog确定按钮监听器
 *
 */
class SplashDialogConfirmListener implements View.OnClickListener {

    private final SplashActivity activity;

    /**
     * 构造点击监听器的实例
     * @param activity SplashActivity
     */
    SplashDialogConfirmListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateDialog.dismiss();
        activity.application.exit(true);
    }

}
