/*
 * Begins the update download on click by showing a DownloadFileDialog built from the file URL and
 * MD5 value in versionInfo. It behaves the same as SplashDownloadClickListener.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.service.DownloadFileDialog;

/**
 * 版本更新的下载按钮监听器
 *
 */
class SplashUpdateDownloadClickListener implements View.OnClickListener {

    private final SplashActivity activity;

    /**
     * 构造点击监听器的实例
     * @param activity SplashActivity
     */
    SplashUpdateDownloadClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // 开始下载最新版本
        String fileUrl = activity.versionInfo.getFileUrl();
        String checksum = activity.versionInfo.getMd5Va();
        DownloadFileDialog downloadDialog = new DownloadFileDialog(activity, fileUrl, checksum);
        // Non-cancelable, so back cannot close the dialog while the file downloads.
        downloadDialog.setCancelable(false);
        downloadDialog.show();
    }

}
