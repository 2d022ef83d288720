/*
 * Exit button for the update-failure dialog built by SplashVersionHandler. Through the handler's
 * activity reference, it dismisses updateDialog and finishes the activity.
 */
package com.welsalia.purse.activity;

import android.view.View;

/**
 * 版本更新的退出按钮监听器
 *
 */
class SplashUpdateExitListener implements View.OnClickListener {

    private final SplashVersionHandler handler;

    /**
     * 构造点击监听器实例
     * @param handler 消息处理器
     */
    SplashUpdateExitListener(SplashVersionHandler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        handler.activity.updateDialog.dismiss();
        handler.activity.finish();
    }

}
