/*
 * Passes the version query result to the splash activity's handler. A completed response is parsed
 * into VersionInfo and posted as message 1004. A failure posts 1005 carrying only the exception's
 * class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.model.VersionInfo;
import com.welsalia.purse.util.AppUtils;

/**
 * 启动界面版本查询完成回调接口
 *
 */
class SplashVersionCallback implements CompletionListener {

    private final SplashActivity activity;

    /**
     * 构造回调监听接口的实例
     * @param activity SplashActivity
     */
    SplashVersionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        AppUtils.logWarn(result);
        Message msg = activity.handler.obtainMessage();
        msg.what = 1004;
        // The parsed VersionInfo may be null; SplashVersionHandler checks for that in case 1004
        // before reading its status.
        msg.obj = VersionInfo.parseJson(result);
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception error) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1005;
        msg.obj = error.getClass().getName();
        msg.sendToTarget();
    }

}
