/*
 * Starts the version download on click by opening a DownloadFileDialog built from the file URL and
 * MD5 value in the activity's versionInfo.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.service.DownloadFileDialog;

/**
 * 版本更新的下载按钮监听器
 *
 */
class SplashDownloadClickListener implements View.OnClickListener {

    private final SplashActivity activity;

    /**
     * 构造点击监听器的实例
     * @param activity
     */
    SplashDownloadClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String fileUrl = activity.versionInfo.getFileUrl();
        String checksum = activity.versionInfo.getMd5Va();
        DownloadFileDialog downloadDialog = new DownloadFileDialog(activity, fileUrl, checksum);
        // Non-cancelable, so back cannot close the dialog during the download. versionInfo must
        // already be set, or the getter calls above fail with a NullPointerException.
        downloadDialog.setCancelable(false);
        downloadDialog.show();
    }

}
