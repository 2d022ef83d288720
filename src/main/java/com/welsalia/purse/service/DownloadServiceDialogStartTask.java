/*
 * Builds the service dialog's downloader with two ranges and runs it; download blocks this worker
 * thread until every range ends.
 */
package com.welsalia.purse.service;

class DownloadServiceDialogStartTask implements Runnable {
	final DownloadFileServiceDialog dialog;

	DownloadServiceDialogStartTask(DownloadFileServiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.helper = new FileDownloader(
				dialog.downloadUrl, dialog.savePath, dialog.fileName, 2, dialog.callback);
		dialog.helper.download();
	}
}
