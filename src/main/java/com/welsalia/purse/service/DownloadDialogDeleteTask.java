/*
 * Worker-thread cleanup used after a failed download. It recursively deletes the whole save
 * directory, not just the package file, and logs the result.
 */
package com.welsalia.purse.service;

import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.FileUtils;

class DownloadDialogDeleteTask implements Runnable {
	final DownloadDialogHandler owner;

	DownloadDialogDeleteTask(DownloadDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		boolean delResult = FileUtils
				.deleteRecursive(owner.dialog.savePath);
		AppUtils.logWarn("DownloadFileDialog", "delResult=" + delResult);
	}
}
