/*
 * Runnable posted to the UI thread that puts a loaded bitmap into the request's ImageView, unless
 * that view has since been given another url.
 */
package com.welsalia.purse.cache;

import android.graphics.Bitmap;

/**
 * 在UI线程中显示加载好的图片
 */
class BitmapDisplayer implements Runnable {

	final ImageLoader loader;
	Bitmap bitmap;
	LoadRequest request;

	public BitmapDisplayer(ImageLoader imageLoader, Bitmap bitmap, LoadRequest request) {

		this.loader = imageLoader;

		this.bitmap = bitmap;
		this.request = request;
	}

	public void run() {
		if (loader.isImageViewReused(request)) {
			return;
		}
		if (bitmap != null)
			request.imageView.setImageBitmap(bitmap);
	}
}
