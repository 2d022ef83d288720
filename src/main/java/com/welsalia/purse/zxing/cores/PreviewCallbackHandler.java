/*
 * Passes camera preview frames to a Handler as messages. setHandler arms it with a target and a
 * message code. Each armed onPreviewFrame call sends one message and then disarms it.
 */
package com.welsalia.purse.zxing.cores;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Hands one preview frame to the handler that asked for it (message what = the requested
 * message, arg1/arg2 = frame width/height, obj = the frame bytes).
 */
final class PreviewCallbackHandler implements Camera.PreviewCallback {

	private static final String TAG = PreviewCallbackHandler.class.getSimpleName();

	private final ConfigManager configManager;
	private final boolean oneShot;
	private Handler handler;
	private int message;

	PreviewCallbackHandler(ConfigManager configManager, boolean oneShot) {
		this.configManager = configManager;
		this.oneShot = oneShot;
	}

	void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Point resolution = configManager.getCameraResolution();
		if (!oneShot) {
			camera.setPreviewCallback(null);
		}
		if (handler != null) {
			Message msg = handler.obtainMessage(message, resolution.x, resolution.y, data);
			msg.sendToTarget();
			// Because the handler is cleared here, a caller must call setHandler again to get
			// another frame. Frames that arrive in the meantime are only logged.
			handler = null;
		} else {
			Log.d(TAG, "Got preview callback, but no handler for it");
		}
	}
}
