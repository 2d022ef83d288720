/*
 * Reads the downloaded package fully into memory, Base64-encodes the bytes and hashes that text
 * with the project's md5 helper, so the value compared later is a hash of the encoded text. The
 * result goes back to the dialog's handler as message 4000, with the hash in obj.
 */
package com.welsalia.purse.service;

import android.net.Uri;
import android.os.Message;

import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.Base64;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.FileUtils;

class DownloadDialogMd5Task implements Runnable {
	final DownloadDialogHandler owner;

	DownloadDialogMd5Task(DownloadDialogHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		byte[] bytes = FileUtils.readUriBytes(
				owner.dialog.context,
				Uri.parse("file://" + owner.dialog.savePath + owner.dialog.apkName));
		String base64String = Base64.encode(bytes);
		String md5 = CryptoUtils.md5(base64String);
		AppUtils.logWarn("DownloadFileDialog", "md5Value=" + md5);
		Message msg = owner.dialog.handler
				.obtainMessage();
		msg.what = 4000;
		msg.obj = md5;
		msg.sendToTarget();
	}
}
