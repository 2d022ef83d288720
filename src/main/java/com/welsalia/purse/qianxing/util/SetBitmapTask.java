/*
 * Runnable that ImageLoadTask posts to the UI thread, so the decoded bitmap is set on the
 * ImageView from that thread, as Android view updates require.
 */
package com.welsalia.purse.qianxing.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapTask implements Runnable {
	final ImageLoadTask owner;
	private final ImageView imageView;
	private final Bitmap bitmap;

	SetBitmapTask(ImageLoadTask owner, ImageView imageView, Bitmap bitmap) {
		this.owner = owner;
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		imageView.setImageBitmap(bitmap);
	}

}
