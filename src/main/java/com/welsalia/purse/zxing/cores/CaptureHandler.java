/*
 * Coordinates one barcode scan across two threads. This handler runs on the main looper and owns
 * the scan loop. A HandlerThread runs decodeHandler, which receives preview frames, decodes them
 * with one shared MultiFormatReader and posts success or failure back here. A failure asks for one
 * more frame, so only one frame is in flight at a time. A success clears running, after which
 * every later message, including the autofocus loop, is ignored; quit stops the preview and ends
 * the decode thread.
 */
package com.welsalia.purse.zxing.cores;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.welsalia.purse.zxing.CaptureActivity;

/**
 * Runs the scan of a CaptureActivity: starts the preview, keeps the camera focusing, sends each
 * preview frame to a decode thread and asks for the next frame until one decodes; the result goes
 * to CaptureActivity.handleDecodeResult.
 */
public final class CaptureHandler extends Handler {

	private static final int MSG_AUTO_FOCUS = 1;
	private static final int MSG_DECODE = 2;
	private static final int MSG_DECODE_SUCCEEDED = 3;
	private static final int MSG_DECODE_FAILED = 4;
	private static final int MSG_QUIT = 5;

	private final CaptureActivity activity;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	/**
	 * Cleared on the first decoded result or by quit; handleMessage does nothing afterwards.
	 */
	private boolean running = true;

	public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		final MultiFormatReader reader = new MultiFormatReader();
		reader.setHints(buildHints(decodeFormats, characterSet));
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		// Frames arrive here with the bytes in obj and the width and height in arg1 and arg2.
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_DECODE) {
					decode(reader, (byte[]) msg.obj, msg.arg1, msg.arg2);
				} else if (msg.what == MSG_QUIT) {
					getLooper().quit();
				}
			}
		};
		// The preview is started before a frame or a focus is requested, since the camera delivers
		// preview frames and focuses only while previewing.
		CameraManager.peekInstance().startPreview();
		requestNextFrame();
		CameraManager.peekInstance().requestAutoFocus(this, MSG_AUTO_FOCUS);
		activity.drawViewfinder();
	}

	private Map<DecodeHintType, Object> buildHints(Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Null or empty formats fall back to QR codes only.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();
			decodeFormats.add(BarcodeFormat.QR_CODE);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		// Called from the decode thread during decoding, passing candidate points to the
		// viewfinder.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
			@Override
			public void foundPossibleResultPoint(ResultPoint point) {
				activity.getViewfinderView().addPossibleResult(point);
			}
		});
		return hints;
	}

	/** On the decode thread: decodes one frame and reports the outcome to this handler. */
	private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
		if (CameraConfig.orientationMode == 1) {
			// The frame is landscape; turn it to the portrait screen the framing rect refers to.
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Clockwise turn: pixel (x, y) lands in row x, column height-1-y of a frame
					// that is height pixels wide. With width 4 and height 2, (0,0) goes to index 1
					// and (3,1) to index 6. Only the first width*height bytes, the luminance
					// plane, are copied.
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			data = rotated;
			int swap = width;
			width = height;
			height = swap;
		}
		YuvFrameSource source = CameraManager.peekInstance().buildLuminanceSource(data, width,
				height);
		Result result = null;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// Clears the reader's state from this frame; the hints set in the constructor stay.
			reader.reset();
		}
		if (result != null) {
			obtainMessage(MSG_DECODE_SUCCEEDED, new Object[] { result,
					source.renderCroppedGreyscaleBitmap() }).sendToTarget();
		} else {
			obtainMessage(MSG_DECODE_FAILED).sendToTarget();
		}
	}

	private void requestNextFrame() {
		CameraManager.peekInstance().requestPreviewCallback(decodeHandler, MSG_DECODE);
	}

	@Override
	public void handleMessage(Message msg) {
		if (!running) {
			return;
		}
		switch (msg.what) {
		case MSG_AUTO_FOCUS:
			// Each focus message asks for another, so focusing repeats until running is cleared.
			CameraManager.peekInstance().requestAutoFocus(this, MSG_AUTO_FOCUS);
			break;
		case MSG_DECODE_SUCCEEDED:
			running = false;
			Object[] decoded = (Object[]) msg.obj;
			activity.handleDecodeResult((Result) decoded[0], (Bitmap) decoded[1]);
			break;
		case MSG_DECODE_FAILED:
			// The next frame is requested only after a failed decode.
			requestNextFrame();
			break;
		}
	}

	/**
	 * Stops the preview and the decode thread; no result is delivered afterwards.
	 */
	public void quit() {
		running = false;
		CameraManager.peekInstance().stopPreview();
		// The decode thread quits its looper after any frame already queued there.
		decodeHandler.sendEmptyMessage(MSG_QUIT);
		// Drops results and focus messages still queued on the main thread.
		removeMessages(MSG_AUTO_FOCUS);
		removeMessages(MSG_DECODE_SUCCEEDED);
		removeMessages(MSG_DECODE_FAILED);
	}
}
