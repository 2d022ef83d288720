/*
 * Timer job that posts message 1000 to the dialog's handler, so progress updates run on the
 * handler's thread.
 */
package com.welsalia.purse.service;

import java.util.TimerTask;

class DownloadDialogProgressTimerTask extends TimerTask {
	final DownloadFileDialog owner;

	DownloadDialogProgressTimerTask(DownloadFileDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(1000);
	}
}
