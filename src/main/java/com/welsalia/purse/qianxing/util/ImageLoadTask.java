/*
 * Background job started by ApiClient.loadImage. It resolves the URL, opens a stream through
 * ImageFetcher and decodes a bitmap, then posts a SetBitmapTask so the ImageView is updated on the
 * UI thread.
 */
package com.welsalia.purse.qianxing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.welsalia.purse.net.ImageFetcher;
import com.welsalia.purse.qianxing.util.AppContext;
import com.welsalia.purse.tools.UiThreadHelper;

import java.io.IOException;
import java.io.InputStream;

class ImageLoadTask implements Runnable {
	private final String url;
	private final ImageView imageView;

	ImageLoadTask(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;

	}

	@Override
	public void run() {
		try {
			InputStream inputStream = ImageFetcher.openStream(AppContext.getContext(), ApiClient.toAbsoluteUrl(url));
			// A null stream or an IOException leaves the view unchanged, with the error only
			// printed.
			if (inputStream != null) {
				Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				UiThreadHelper.runOnUiThread(new SetBitmapTask(this, imageView, bitmap));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
