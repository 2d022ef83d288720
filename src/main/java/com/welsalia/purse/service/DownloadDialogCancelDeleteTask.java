/*
 * Runs on a worker thread after a cancelled download. It recursively deletes the package at save
 * path plus apk name and logs whether the deletion succeeded.
 */
package com.welsalia.purse.service;

import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.FileUtils;

class DownloadDialogCancelDeleteTask implements Runnable {
	final DownloadDialogHandler owner;

	DownloadDialogCancelDeleteTask(DownloadDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		boolean delResult = FileUtils.deleteRecursive(owner.dialog.savePath
				+ owner.dialog.apkName);
		AppUtils.logWarn("DownloadFileDialog", "delResult=" + delResult);
	}
}
