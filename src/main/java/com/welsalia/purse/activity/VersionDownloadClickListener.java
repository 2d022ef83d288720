/*
 * Starts downloading a new version: the file URL and MD5 value from the VersionInfo given at
 * construction go to a DownloadFileDialog. The dialog is set not cancelable, so the back key
 * cannot close it.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.model.VersionInfo;
import com.welsalia.purse.service.DownloadFileDialog;

class VersionDownloadClickListener implements View.OnClickListener {
    final ShowActivity activity;
    private final VersionInfo versionInfo;

    VersionDownloadClickListener(ShowActivity activity,
                                             VersionInfo info) {
        this.activity = activity;
        this.versionInfo = info;
    }

    @Override
    public void onClick(View v) {
        String fileUrl = this.versionInfo.getFileUrl();
        String md5Sign = this.versionInfo.getMd5Va();

        DownloadFileDialog downloadFileDialog = new DownloadFileDialog(
                activity.context, fileUrl, md5Sign);
        downloadFileDialog.setCancelable(false);

        downloadFileDialog.show();
    }
}
