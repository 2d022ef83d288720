/*
 * Worker-thread cleanup after a cancelled download in the service variant. It recursively deletes
 * the package file at save path plus file name, then logs the result.
 */
package com.welsalia.purse.service;

import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.FileUtils;

class DownloadServiceDialogDeleteTask implements Runnable {
	final DownloadServiceDialogHandler owner;

	DownloadServiceDialogDeleteTask(DownloadServiceDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		boolean delResult = FileUtils
				.deleteRecursive(owner.dialog.savePath
						+ owner.dialog.fileName);
		AppUtils.logWarn("DownloadFileService", "delResult="
				+ delResult);
	}
}
