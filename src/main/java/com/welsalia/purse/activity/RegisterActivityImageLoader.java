/*
 * Downloads the captcha on the thread that runs it and decodes it into
 * RegisterActivity.captchaBitmap. It then posts what 1002 so the handler can show the image. A
 * null stream posts nothing, and an IOException is only printed.
 */
package com.welsalia.purse.activity;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.welsalia.purse.net.ImageFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * 下载并初始化验证码图片
 * 
 */
class RegisterActivityImageLoader implements Runnable {
	final RegisterActivity activity;
	private final String url;

	RegisterActivityImageLoader(RegisterActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			InputStream in = ImageFetcher.fetch(activity, url);
			if (in != null) {
				// The field is written before the message is sent, so the handler sees the new
				// bitmap when 1002 arrives.
				activity.captchaBitmap = BitmapFactory.decodeStream(in);
				in.close();
				Message msg = activity.handler.obtainMessage();
				msg.what = 1002;
				msg.sendToTarget();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
