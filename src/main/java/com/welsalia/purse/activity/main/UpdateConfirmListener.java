/*
 * Starts the client download once the user confirms the update dialog, using the file URL and MD5
 * from the fragment's last version response.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.service.DownloadFileDialog;
import com.welsalia.purse.tools.BooleanCallback;

class UpdateConfirmListener implements BooleanCallback {
    final AboutFragment fragment;

    UpdateConfirmListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean ok) {
        final String fileUrl = fragment.versionInfo.getFileUrl();
        final String md5 = fragment.versionInfo.getMd5Va();
        DownloadFileDialog downloadFileDialog = new DownloadFileDialog(fragment.context,
                fileUrl, md5);
        // With cancelable off, the back key does not dismiss the dialog while the download runs.
        downloadFileDialog.setCancelable(false);
        downloadFileDialog.show();
    }
}
