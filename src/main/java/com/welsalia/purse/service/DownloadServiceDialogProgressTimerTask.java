/*
 * Timer-thread job that only posts 1000 to the service dialog's handler, moving progress updates
 * onto the handler's thread.
 */
package com.welsalia.purse.service;

import java.util.TimerTask;

class DownloadServiceDialogProgressTimerTask extends TimerTask {
	final DownloadFileServiceDialog dialog;

	DownloadServiceDialogProgressTimerTask(DownloadFileServiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.handler.sendEmptyMessage(1000);
	}
}
