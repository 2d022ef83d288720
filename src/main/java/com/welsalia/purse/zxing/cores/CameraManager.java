package com.welsalia.purse.zxing.cores;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import com.welsalia.purse.util.AppUtils;

import java.io.IOException;
import java.util.Collection;

/**
 * 用于camera 相机关键控制类
 * 
 */
public final class CameraManager {

	private static final String TAG = CameraManager.class.getSimpleName();

	static final int sdkVersion = Build.VERSION.SDK_INT;

	/**
	 * Non-null only between openDriver and closeDriver; every camera call checks it except
	 * setTorch, which catches the failure instead.
	 */
	private Camera camera;

	private Rect framingRect;
	private Rect framingRectInPreview;
	private boolean initialized;
	private boolean previewing;
	private int cameraLimit = 470;

	/**
	 * Preview frames are delivered here, which we pass on to the registered
	 * handler. Make sure to clear the handler so it will only receive one
	 * message.
	 */
	private final PreviewCallbackHandler previewCallbackHandler;

	/** Autofocus callbacks arrive here, and are dispatched to the Handler which requested them. */
	private final AutoFocusHandler autoFocusCallback;

	private final Context context;

	private final ConfigManager configManager;
	private final boolean oneShotPreview;

	private CameraManager(Context context) {
		this.context = context.getApplicationContext();
		this.configManager = new ConfigManager(context);
		oneShotPreview = sdkVersion > 3;// 判断sdk版本，大于3 one一次性生生效，小于3用set效果相同
		this.previewCallbackHandler = new PreviewCallbackHandler(configManager,
				oneShotPreview);
		this.autoFocusCallback = new AutoFocusHandler();
	}

	/**
	 * Process-wide singleton; the application context of the first getInstance call is kept, and
	 * peekInstance returns null until then.
	 */
	private static CameraManager instance;

	public static CameraManager peekInstance() {
		return instance;
	}

	public static CameraManager getInstance(Context context) {

		// Later calls ignore their context argument.
		if (instance == null) {
			instance = new CameraManager(context);
		}
		return instance;
	}

	/**
	 * Returns the first desired value, in argument order, that the camera supports; null when none
	 * match or the supported list is null.
	 */
	private static String findSupportedValue(Collection<String> supportedValues,
			String... desiredValues) {
		String result = null;
		if (supportedValues != null) {
			for (String desiredValue : desiredValues) {
				if (supportedValues.contains(desiredValue)) {
					result = desiredValue;
					break;
				}
			}
		}

		return result;

	}

	private void applyFlash(Camera.Parameters parameters, boolean newSetting,
			boolean safeMode) {
		String flashMode;
		if (newSetting) {
			// 优先使用torch模式，不支持时再用on
			flashMode = findSupportedValue(parameters.getSupportedFlashModes(),
					Camera.Parameters.FLASH_MODE_TORCH,
					Camera.Parameters.FLASH_MODE_ON);
		} else {
			flashMode = findSupportedValue(parameters.getSupportedFlashModes(),
					Camera.Parameters.FLASH_MODE_OFF);
		}
		// When the camera supports none of the modes, the parameters are left unchanged.
		if (flashMode != null) {
			parameters.setFlashMode(flashMode);
		}
	}

	/**
	 * Crops the preview frame to getFramingRectInPreview. NV21, NV16 and "yuv420p" are accepted;
	 * any other format throws IllegalArgumentException.
	 */
	public YuvFrameSource buildLuminanceSource(byte[] data, int width,
			int height) {

		Rect rect = getFramingRectInPreview();
		int previewFormat = configManager.getPreviewFormat();
		String previewFormatString = configManager.getPreviewFormatString();
		YuvFrameSource source = null;

		switch (previewFormat) {
		case ImageFormat.NV21:
		case ImageFormat.NV16:
			source = new YuvFrameSource(data, width, height, rect.left,
					rect.top, rect.width(), rect.height());
			break;
		default:
			if ("yuv420p".equals(previewFormatString)) {
				source = new YuvFrameSource(data, width, height, rect.left,
						rect.top, rect.width(), rect.height());
			} else {
				throw new IllegalArgumentException("Unsupported picture format: "
						+ previewFormat + '/' + previewFormatString);
			}
		}
		return source;
	}

	public void requestPreviewCallback(Handler handler, int message) {
		// Ignored unless the camera is open and previewing.
		if (camera != null && previewing) {
			previewCallbackHandler.setHandler(handler, message);
			// In one-shot mode the callback must be registered again for each frame; otherwise it
			// stays registered until stopPreview clears it.
			if (oneShotPreview) {
				camera.setOneShotPreviewCallback(previewCallbackHandler);
			} else {
				camera.setPreviewCallback(previewCallbackHandler);
			}
		}

	}

	public void openDriver(SurfaceHolder holder, int cameraId)
			throws IOException {
		// Does nothing while a camera is already held.
		if (camera == null) {
			camera = Camera.open(cameraId);
			// A null camera reaches the caller as an IOException.
			if (camera == null) {
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);
			// orientationMode 1 rotates the preview by 90 degrees.
			if (CameraConfig.orientationMode == 1) {
				camera.setDisplayOrientation(90);
			}

			// Camera parameters are read only for the first camera opened; the desired parameters
			// are applied again on every open.
			if (!initialized) {
				initialized = true;
				configManager.initFromCameraParameters(camera);
			}
			configManager.setDesiredCameraParameters(camera);

			CameraSession.onOpen();

		}
	}

	public void setTorch(boolean newSetting) {
		try {
			// A null camera or rejected parameters land in the catch, leaving the torch unchanged.
			Camera.Parameters parame = camera.getParameters();
			applyFlash(parame, newSetting, false);
			camera.setParameters(parame);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeDriver() {
		if (camera != null) {
			CameraSession.onClose();
			camera.release();
			// Clearing the reference lets openDriver open the camera again.
			camera = null;
		}
	}

	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			// One autofocus result per request, since AutoFocusHandler drops the handler after
			// dispatching.
			autoFocusCallback.setHandler(handler, message);
			camera.autoFocus(autoFocusCallback);

		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;

		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// In repeating mode the callback must be removed before stopping.
			if (!oneShotPreview) {
				camera.setPreviewCallback(null);
			}
			camera.stopPreview();
			// Clearing both handlers keeps late callbacks from reaching a handler after preview
			// stops.
			previewCallbackHandler.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}

	}

	/**
	 * Calculates the framing rect which the UI should draw to show the user
	 * where to place the barcode. This target helps with alignment as well as
	 * forces the user to hold the device far enough away to ensure the image
	 * will be in focus.
	 * 
	 * @return The rectangle to draw on screen in window coordinates.
	 */
	public Rect getFramingRect() {

		Point screenResolution = configManager.getScreenResolution();
		// Computed once and cached; until then it returns null while no camera is open.
		if (framingRect == null) {
			if (camera == null) {
				return null;
			}

			// 设置中间方框的大小

			int width;
			int height;
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();

			int leftOffset = 0;
			int topOffset = 0;

			// Example for mode 0 on a 1080x1920 screen: width 626, left 227, top 647, giving a 626
			// px square.
			if (CameraConfig.orientationMode == 0) { //

				// 宽度是屏幕宽度的58%
				width = (int) (metrics.widthPixels * 0.58);
				height = width;// 保持此方框是正方形

				// 此处不考虑左上角x,y计数是否为0，我们要做的是中间对齐，并不在乎方块左上角从哪里开始画。
				leftOffset = (screenResolution.x - width) / 2;
				topOffset = (screenResolution.y - height) / 2;
				framingRect = new Rect(leftOffset, topOffset, leftOffset + width,
						topOffset + height);

			} else {

				// Example: display width 1080 gives Margin 226 and width 628; with height 1920,
				// lOffset is 646, so the rect is (226, 646, 854, 1274).
				int Margin = AppUtils.getDisplayWidth(context) * 2 / 10 + 10;
				width = AppUtils.getDisplayWidth(context) - Margin * 2;

				height = width;
				// 正方形，在屏幕高度上居中
				int lOffset = AppUtils.getDisplayHeight(context) / 2 - height / 2;

				int right = AppUtils.getDisplayWidth(context) - Margin;
				int bottom =AppUtils.getDisplayHeight(context)-lOffset;
				framingRect = new Rect(Margin, lOffset, right, bottom);
			}

			Log.i(TAG, "Calculated framing rect: " + framingRect);
		}
		return framingRect;
	}

	/**
	 * Like {@link #getFramingRect} but coordinates are in terms of the preview
	 * frame, not UI / screen.
	 * 
	 * @return {@link Rect} expressing barcode scan area in terms of the preview
	 *         size
	 */
	public Rect getFramingRectInPreview() {
		// Cached after the first call, so it keeps the framing rect's size from that moment.
		if (framingRectInPreview == null) {
			Rect rect = new Rect(getFramingRect());

			Point screenResolution = configManager.getScreenResolution();
			int padding = 0;

			if (CameraConfig.orientationMode == 0) { //
				// Only padding is applied, no scaling to preview size: 6% of one screen dimension
				// on each side, e.g. height 1920 gives 115 px, turning a 626 square into 856.
				padding = (int) (screenResolution.y * 0.06F);
			} else {
				padding = (int) (screenResolution.x * 0.06F);
			}

			rect.left = rect.left - padding;
			rect.top -= padding;
			rect.right = rect.right + padding;
			rect.bottom += padding;
			framingRectInPreview = rect;
		}

		Log.e("getFramingRectInPreview", framingRectInPreview.toString());

		return framingRectInPreview;

	}

}
