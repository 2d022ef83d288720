package com.welsalia.purse.zxing.cores;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs when the scanner's camera is opened and how long it stayed open.
 */
final class CameraSession {

	private static final String TAG = CameraSession.class.getSimpleName();

	private static long openedAt;

	private CameraSession() {
	}

	static void onOpen() {
		openedAt = SystemClock.elapsedRealtime();
		Log.d(TAG, "camera " + CameraConfig.cameraId + " opened");
	}

	static void onClose() {
		Log.d(TAG, "camera " + CameraConfig.cameraId + " closed after "
				+ (SystemClock.elapsedRealtime() - openedAt) + " ms");
	}
}
