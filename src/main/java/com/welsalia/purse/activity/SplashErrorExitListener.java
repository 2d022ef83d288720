/*
 * Exit button for the version-fetch error dialog. It reaches the activity through the handler,
 * dismisses its updateDialog and finishes it.
 */
package com.welsalia.purse.activity;

import android.view.View;

/**
 * 获取版本信息时的网络异常退出监听器
 *
 */
class SplashErrorExitListener implements View.OnClickListener {

    private final SplashVersionHandler handler;

    SplashErrorExitListener(SplashVersionHandler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        handler.activity.updateDialog.dismiss();
        handler.activity.finish();
    }

}
