/*
 * Processes download state messages for the service that shows a progress dialog, on the looper it
 * was created on. Timer ticks (1000) refresh the percentage text and bar from the downloader's
 * counters. Success (2000) hands the file to a background checksum task that answers with 4000.
 * Failure (3000), cancel (5000) and the checksum reply each hide the dialog, stop and clear the
 * progress timer, and stop the service. Only cancel and a checksum mismatch delete the file, and
 * only a matching checksum launches the installer.
 */
package com.welsalia.purse.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.text.DecimalFormat;

class DownloadServiceDialogHandler extends Handler {
	final DownloadFileServiceDialog dialog;

	DownloadServiceDialogHandler(DownloadFileServiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1000: progress tick
		if (msg.what == 1000) {
			long totalSize = dialog.helper.getTotalSize();
			long downLoadSize = dialog.helper.getDownloadedSize();
			if (downLoadSize > 0) {
				// For example, 750 of 3,000 bytes gives 25.0, shown as 25.00% with the bar at 25.
				float size = ((float) downLoadSize * 100) / totalSize;
				DecimalFormat df = new DecimalFormat("0.00");
				String fileMessage = df.format(size);

				dialog.progressText.setText("已下载" + fileMessage + "%");
				dialog.progressBar.setProgress(((int) size));
			}

		// 2000: download finished, verify the file
		} else if (msg.what == 2000) {
			// Hashing runs on a new thread; its reply comes back into this method as 4000.
			new Thread(new DownloadServiceDialogMd5Task(this)).start();

		// 3000: download failed
		} else if (msg.what == 3000) {
			dialog.progressDialog.dismiss();
			dialog.showToast(dialog.getResources().getString(
					Resource.getResId(PurseApplication.getInstance().getAppContext(),
							"R.string.file_download_error")));

			// Nulling both fields makes later messages skip these cancel calls.
			if (dialog.progressTimer != null
					&& dialog.progressTask != null) {
				dialog.progressTimer.cancel();
				dialog.progressTask.cancel();
				dialog.progressTimer = null;
				dialog.progressTask = null;
			}

			// On failure the service stops without deleting anything.
			dialog.stopService(new Intent(dialog.getApplicationContext(),
					DownloadFileServiceDialog.class));
		// 5000: download cancelled
		} else if (msg.what == 5000) {
			dialog.progressDialog.dismiss();
			dialog.showToast(dialog.getResources().getString(
					Resource.getResId(PurseApplication.getInstance().getAppContext(),
							"R.string.file_download_cancle")));

			if (dialog.progressTimer != null
					&& dialog.progressTask != null) {
				dialog.progressTimer.cancel();
				dialog.progressTask.cancel();
				dialog.progressTimer = null;
				dialog.progressTask = null;
			}

			// Removes the partial package on a worker thread before the service stops.
			new Thread(new DownloadServiceDialogDeleteTask(this)).start();
			dialog.stopService(new Intent(dialog.getApplicationContext(),
					DownloadFileServiceDialog.class));
		// 4000: checksum computed, install or discard
		} else if (msg.what == 4000) {

			dialog.progressDialog.dismiss();
			String md5Value = (String) msg.obj;
			AppUtils.logWarn("DownloadFileService",
					dialog.savePath + dialog.fileName);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Builds the installer intent for the package's file URI; the new-task flag is needed
			// because it starts from the application context.
			intent.setDataAndType(Uri.parse("file://" + dialog.savePath
					+ dialog.fileName),
					"application/vnd.android.package-archive");

			dialog.progressText.setText("下载完成");
			dialog.progressBar.setProgress(100);
			if (dialog.progressTimer != null
					&& dialog.progressTask != null) {
				dialog.progressTimer.cancel();
				dialog.progressTask.cancel();
				dialog.progressTimer = null;
				dialog.progressTask = null;
			}

			// Compares against the service's fileMd5; a null or different hash shows an error and
			// deletes the file instead.
			if (md5Value != null && md5Value.equals(dialog.fileMd5)) {
				dialog.getApplicationContext().startActivity(intent);
			} else {
				dialog.showToast(dialog.getResources()
						.getString(Resource.getResId(PurseApplication.getInstance().getAppContext(),
								"R.string.file_check_error")));
				new Thread(new DownloadServiceDialogErrorDeleteTask(this))
						.start();
			}

			// Reached from both branches, so the service stops whether or not the install started.
			dialog.stopService(new Intent(dialog.getApplicationContext(),
					DownloadFileServiceDialog.class));
		}
	}
}
