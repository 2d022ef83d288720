/*
 * Background job that downloads a captcha image, decodes it into the activity's shared bitmap
 * field and posts message 1002 so the handler can display it on the main thread.
 */
package com.welsalia.purse.activity.register;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.welsalia.purse.net.ImageFetcher;

import java.io.IOException;
import java.io.InputStream;

class CaptchaLoadTask implements Runnable {

	final NewRegisterActivity activity;

	private final String url;

	CaptchaLoadTask(NewRegisterActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			// 下载验证码图片
			InputStream responseIs = ImageFetcher.fetch(activity, url);
			// With no stream, no bitmap is set and no message is sent.
			if (responseIs != null) {
				activity.bitmap = BitmapFactory.decodeStream(responseIs);
				responseIs.close();

				// 通知主线程刷新图片
				Message msg = activity.handler.obtainMessage();
				msg.what = 1002;
				msg.sendToTarget();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
