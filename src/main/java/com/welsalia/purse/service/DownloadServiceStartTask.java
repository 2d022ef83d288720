/*
 * Creates the service's downloader with two ranges and runs the blocking download on this worker
 * thread.
 */
package com.welsalia.purse.service;

class DownloadServiceStartTask implements Runnable {
	final DownloadFileService service;

	DownloadServiceStartTask(DownloadFileService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.helper = new FileDownloader(
				service.downloadUrl, service.savePath, service.fileName, 2, service.callback);
		service.helper.download();
	}
}
