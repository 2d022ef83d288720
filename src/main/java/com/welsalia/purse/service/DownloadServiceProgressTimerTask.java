/*
 * Timer job that posts 1000 to the service handler, so the notification refreshes on the handler's
 * thread.
 */
package com.welsalia.purse.service;

import java.util.TimerTask;

class DownloadServiceProgressTimerTask extends TimerTask {
	final DownloadFileService service;

	DownloadServiceProgressTimerTask(DownloadFileService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.handler.sendEmptyMessage(1000);
	}
}
