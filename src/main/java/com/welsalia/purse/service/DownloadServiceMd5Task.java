/*
 * Background step after a successful download in the notification service. It reads the package
 * through the application context, Base64-encodes the bytes and hashes that text with the
 * project's md5 helper. It then logs the hash and returns it to the service handler as message
 * 4000 for comparison.
 */
package com.welsalia.purse.service;

import android.net.Uri;
import android.os.Message;

import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.Base64;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.FileUtils;

class DownloadServiceMd5Task implements Runnable {
	final DownloadServiceHandler owner;

	DownloadServiceMd5Task(DownloadServiceHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		byte[] bytes = FileUtils
				.readUriBytes(
						owner.service.getApplicationContext(),
						Uri.parse("file://" + owner.service.savePath + owner.service.fileName));
		String base64String = Base64.encode(bytes);
		String md5 = CryptoUtils.md5(base64String);

		AppUtils.logWarn("DownloadFileService",
				"md5Value=" + md5);
		Message msg = owner.service.handler
				.obtainMessage();
		msg.what = 4000;
		msg.obj = md5;
		msg.sendToTarget();
	}
}
