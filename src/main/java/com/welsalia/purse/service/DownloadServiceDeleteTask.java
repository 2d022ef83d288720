/*
 * Worker-thread cleanup used when the checksum fails. It recursively deletes the package at save
 * path plus file name and logs whether that worked.
 */
package com.welsalia.purse.service;

import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.FileUtils;

class DownloadServiceDeleteTask implements Runnable {
	final DownloadServiceHandler owner;

	DownloadServiceDeleteTask(DownloadServiceHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		boolean delResult = FileUtils
				.deleteRecursive(owner.service.savePath
						+ owner.service.fileName);
		AppUtils.logWarn("DownloadFileService", "delResult="
				+ delResult);
	}
}
