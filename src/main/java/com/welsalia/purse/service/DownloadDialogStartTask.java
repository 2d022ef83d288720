/*
 * Creates the dialog's downloader with two ranges and runs the blocking download on this worker
 * thread.
 */
package com.welsalia.purse.service;

class DownloadDialogStartTask implements Runnable {
	final DownloadFileDialog owner;

	DownloadDialogStartTask(DownloadFileDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.downloader = new FileDownloader(
				owner.url, owner.savePath, owner.apkName, 2, owner.callback);
		owner.downloader.download();
	}
}
