/*
 * Handles the cancel button. It marks the downloader cancelled so it reports 5000 once its ranges
 * finish, hides the progress dialog and stops the service.
 */
package com.welsalia.purse.service;

import android.content.Intent;
import android.view.View;

class DownloadServiceDialogCancelListener implements View.OnClickListener {
	final DownloadFileServiceDialog dialog;

	DownloadServiceDialogCancelListener(DownloadFileServiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.helper.setCancelled(true);
		dialog.progressDialog.dismiss();
		dialog.stopService(new Intent(dialog.getApplicationContext(),
				DownloadFileServiceDialog.class));
	}
}
