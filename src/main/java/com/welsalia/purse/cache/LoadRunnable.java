/*
 * Runs on the loader's pool thread: it skips work if the view was reused, loads and memory-caches
 * the bitmap, checks again, then posts BitmapDisplayer to the view's activity.
 */
package com.welsalia.purse.cache;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * 在后台加载图片,图片控件未被复用时再显示
 */
class LoadRunnable implements Runnable {

	final ImageLoader loader;
	LoadRequest request;

	LoadRunnable(ImageLoader loader, LoadRequest request) {
		this.loader = loader;
		this.request = request;
	}

	public void run() {
		if (loader.isImageViewReused(request))
			return;
		Bitmap bmp = loader.loadBitmap(request.url, request.width, request.height);
		loader.memoryCache.put(request.url, bmp);
		if (loader.isImageViewReused(request))
			return;
		// 显示图片
		BitmapDisplayer bitmapDisplayer = new BitmapDisplayer(loader, bmp, request);
		// The view's context must be an Activity, or this cast throws.
		Activity a = (Activity) request.imageView.getContext();
		a.runOnUiThread(bitmapDisplayer);
	}
}
