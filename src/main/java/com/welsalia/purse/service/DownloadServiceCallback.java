/*
 * Maps downloader outcomes onto the service handler: an error sends 3000 and success sends 2000.
 * The cancelled-download callback sends nothing, so that case produces no message.
 */
package com.welsalia.purse.service;

class DownloadServiceCallback implements RequestCallback {
	final DownloadFileService service;

	DownloadServiceCallback(DownloadFileService service) {
		this.service = service;
	}

	@Override
	public void onError(Exception exception, String status) {
		service.handler.sendEmptyMessage(3000);
	}

	@Override
	public void onSuccess(Object success) {
		service.handler.sendEmptyMessage(2000);
	}

	@Override
	public void onResult(Object result) {
	}
}
