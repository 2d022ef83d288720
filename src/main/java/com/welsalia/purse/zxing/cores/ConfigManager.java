package com.welsalia.purse.zxing.cores;

import java.util.List;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

/**
 * Reads the screen size and the camera's preview settings, and picks the preview size closest to
 * the screen.
 */
final class ConfigManager {

	private final Point screenResolution;
	private Point cameraResolution;
	private int previewFormat;
	private String previewFormatString;

	ConfigManager(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Reads the preview format and chooses the preview size, once for the first camera opened.
	 */
	void initFromCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		previewFormat = parameters.getPreviewFormat();
		previewFormatString = parameters.get("preview-format");
		// The camera's sizes are landscape; a portrait screen is compared turned.
		Point target = CameraConfig.orientationMode == 1
				? new Point(screenResolution.y, screenResolution.x) : screenResolution;
		Camera.Size current = parameters.getPreviewSize();
		cameraResolution = new Point(current.width, current.height);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			long best = Long.MAX_VALUE;
			for (Camera.Size size : sizes) {
				long diff = Math.abs(size.width - target.x) + Math.abs(size.height - target.y);
				if (diff < best) {
					best = diff;
					cameraResolution = new Point(size.width, size.height);
				}
			}
		}
	}

	void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
	}

	/** The preview size, as the camera delivers frames (landscape). */
	Point getCameraResolution() {
		return cameraResolution;
	}

	Point getScreenResolution() {
		return screenResolution;
	}

	int getPreviewFormat() {
		return previewFormat;
	}

	String getPreviewFormatString() {
		return previewFormatString;
	}
}
