/*
 * Reads the luminance bytes of a preview frame inside a crop rectangle, for ZXing decoding. The
 * constructor clamps the rectangle to the frame. getRow and getMatrix copy bytes row by row from
 * the frame array, and the greyscale bitmap is built from getMatrix.
 */
package com.welsalia.purse.zxing.cores;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance (Y plane) of a YUV preview frame, cropped to a rectangle. A rectangle reaching
 * past the frame is cut to it.
 */
public final class YuvFrameSource extends LuminanceSource {

	private final byte[] yuvData;
	private final int dataWidth;
	private final int left;
	private final int top;

	public YuvFrameSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
			int width, int height) {
		// Negative offsets become 0, and the size is cut to what remains of the frame. For
		// example, dataWidth 640, left 100 and width 600 give width min(600, 540) = 540.
		super(Math.min(width, dataWidth - Math.max(0, left)),
				Math.min(height, dataHeight - Math.max(0, top)));
		this.yuvData = yuvData;
		this.dataWidth = dataWidth;
		this.left = Math.max(0, left);
		this.top = Math.max(0, top);
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		int width = getWidth();
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		// Row y of the crop starts at (y + top) * dataWidth + left. For example, top 10, left 100,
		// dataWidth 640 and y 0 give offset 6500.
		System.arraycopy(yuvData, (y + top) * dataWidth + left, row, 0, width);
		return row;
	}

	@Override
	public byte[] getMatrix() {
		int width = getWidth();
		int height = getHeight();
		byte[] matrix = new byte[width * height];
		for (int y = 0; y < height; y++) {
			System.arraycopy(yuvData, (y + top) * dataWidth + left, matrix, y * width, width);
		}
		return matrix;
	}

	/** The cropped area as a grey bitmap. */
	public Bitmap renderCroppedGreyscaleBitmap() {
		int width = getWidth();
		int height = getHeight();
		byte[] matrix = getMatrix();
		int[] pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			int grey = matrix[i] & 0xff;
			// Multiplying by 0x00010101 copies the grey byte into red, green and blue, and
			// 0xff000000 makes the pixel opaque.
			pixels[i] = 0xff000000 | (grey * 0x00010101);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
