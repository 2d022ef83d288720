/*
 * Handles the dialog's button by flagging the downloader as cancelled, which download checks once
 * its block tasks finish, and then dismissing the dialog.
 */
package com.welsalia.purse.service;

import android.view.View;

class DownloadDialogCancelListener implements android.view.View.OnClickListener {
	final DownloadFileDialog owner;

	DownloadDialogCancelListener(DownloadFileDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.downloader.setCancelled(true);
		owner.dismiss();
	}
}
