/*
 * Drives the notification-based download service through message codes received on its looper.
 * Progress ticks (1000) redraw a custom notification view with the percentage and bar under
 * notification id 100. Success (2000) starts a background checksum task whose reply arrives as
 * 4000. Failure (3000) shows a toast, stops the timer, removes the notification and stops the
 * service. On 4000 the notification switches to a completed state whose tap opens the installer. A
 * matching checksum also starts the installer at once, a mismatch removes the notification and
 * deletes the file, and the service stops in both cases.
 */
package com.welsalia.purse.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;

import java.text.DecimalFormat;

class DownloadServiceHandler extends Handler {
	final DownloadFileService service;

	DownloadServiceHandler(DownloadFileService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1000: progress tick
		if (msg.what == 1000) {
			long totalSize = service.helper.getTotalSize();
			long downLoadSize = service.helper.getDownloadedSize();
			if (downLoadSize > 0) {
				// Clamped to 100, which also absorbs the infinite result of a zero total; for
				// example, 1,200 of 4,000 bytes gives 30.0.
				float size = ((float) downLoadSize * 100) / totalSize;
				if (size > 100) {
					size = 100;
				}

				DecimalFormat df = new DecimalFormat("0.00");
				String fileMessage = df.format(size);

				// Sets the text to the localized downloaded label followed by the percentage with
				// two decimals.
				service.notificationView.setTextViewText(
						Resource.getResId(PurseApplication.getInstance()
								.getAppContext(), "R.id.tvDown_Progress"),
						service.getResources().getString(
								Resource.getResId(PurseApplication.getInstance()
										.getAppContext(),
										"R.string.downloaded"))
								+ fileMessage + "%");
				service.notificationView.setProgressBar(Resource.getResId(
						PurseApplication.getInstance().getAppContext(),
						"R.id.progressBarDown"), 100, ((int) size), false);
				service.notification.contentView = service.notificationView;
				// While the download runs, the content intent wraps an empty Intent under request
				// code 0; FLAG_UPDATE_CURRENT lets later ticks reuse that PendingIntent.
				service.notification.contentIntent = PendingIntent
						.getActivity(service.getApplicationContext(), 0,
								new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
				// Id 100 is shared with the cancel calls in the failure and mismatch branches, so
				// those remove this same notification.
				service.notificationManager.notify(
						100, service.notification);
			}

		// 2000: download finished, verify the file
		} else if (msg.what == 2000) {
			// Moves file hashing off this looper; the task replies with 4000.
			new Thread(new DownloadServiceMd5Task(this)).start();
		// 3000: download failed
		} else if (msg.what == 3000) {
			service.showToast(service.getResources().getString(
					Resource.getResId(PurseApplication.getInstance().getAppContext(),
							"R.string.file_download_error")));

			// Nulling both fields makes any later terminal message skip this block.
			if (service.timer != null
					&& service.progressTask != null) {
				service.timer.cancel();
				service.progressTask.cancel();
				service.timer = null;
				service.progressTask = null;
			}

			service.notificationManager.cancel(100);
			service.stopService(new Intent(service.getApplicationContext(),
					DownloadFileService.class));
		// 4000: checksum computed, install or discard
		} else if (msg.what == 4000) {

			// Hash posted in obj by the checksum task.
			String md5Value = (String) msg.obj;
			AppUtils.logWarn("DownloadFileService",
					service.savePath + service.fileName);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + service.savePath
					+ service.fileName),
					"application/vnd.android.package-archive");

			service.notificationView.setTextViewText(
					Resource.getResId(PurseApplication.getInstance()
							.getAppContext(), "R.id.tvDown_Progress"),
					service.getResources().getString(
							Resource.getResId(PurseApplication.getInstance()
									.getAppContext(),
									"R.string.download_complete")));
			service.notificationView.setProgressBar(Resource.getResId(
					PurseApplication.getInstance().getAppContext(),
					"R.id.progressBarDown"), 100, 100, false);
			service.notification.contentView = service.notificationView;
			// Auto-cancel removes the notification once it is tapped; this assignment replaces any
			// other flags.
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			// Tapping the completed notification opens the same installer intent that is started
			// below on a match.
			service.notification.contentIntent = PendingIntent.getActivity(
					service.getApplicationContext(), 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			service.notificationManager.notify(100,
					service.notification);

			if (service.timer != null
					&& service.progressTask != null) {
				service.timer.cancel();
				service.progressTask.cancel();
				service.timer = null;
				service.progressTask = null;
			}

			// Compares against the service's expected fileMd5; a null or different hash counts as
			// a mismatch.
			if (md5Value != null && md5Value.equals(service.fileMd5)) {
				service.getApplicationContext().startActivity(intent);
			} else {
				service.showToast(service.getResources().getString(
						Resource.getResId(PurseApplication.getInstance()
								.getAppContext(), "R.string.file_check_error")));
				// Withdraws the completed notification, whose tap would otherwise point the
				// installer at the file being deleted.
				service.notificationManager
						.cancel(100);
				new Thread(new DownloadServiceDeleteTask(this)).start();
			}

			// Runs from both branches, so the service ends after every checksum reply.
			service.stopService(new Intent(service
					.getApplicationContext(), DownloadFileService.class));
		}
	}
}
