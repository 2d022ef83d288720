/*
 * Translates the downloader's outcomes into message codes for the dialog's handler: 3000 on error,
 * 2000 on success, and 5000 when a cancelled download ends.
 */
package com.welsalia.purse.service;

class DownloadDialogCallback implements RequestCallback {
	final DownloadFileDialog dialog;

	DownloadDialogCallback(DownloadFileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onError(Exception exception, String status) {
		dialog.handler.sendEmptyMessage(3000);
	}

	@Override
	public void onSuccess(Object success) {
		dialog.handler.sendEmptyMessage(2000);
	}

	@Override
	public void onResult(Object result) {
		dialog.handler.sendEmptyMessage(5000);
	}
}
