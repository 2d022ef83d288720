package com.welsalia.purse.zxing.cores;

/**
 * Camera settings shared by the scanner classes.
 */
public final class CameraConfig {

	/** The camera opened by CaptureActivity (0 is the back camera). */
	public static int cameraId = 0;

	/** The "orientation" extra CaptureActivity was started with. */
	public static int orientation = 0;

	/**
	 * 0: the screen is landscape like the camera; 1: the screen is portrait, so the preview is
	 * turned by 90 degrees and each frame is turned back before decoding.
	 */
	public static int orientationMode = 1;

	private CameraConfig() {
	}
}
