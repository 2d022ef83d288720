/*
 * Builds a new OkHttpClient on each call, with a 15 s connect timeout, a 20 s read timeout and a
 * response cache in the "image" folder of the app's cache directory.
 */
package com.welsalia.purse.net.client;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.welsalia.purse.activity.PurseApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载(Glide)使用的OkHttp客户端：超时与HttpRequester相同，响应缓存在应用缓存目录下
 */
public class ImageCacheFactory {

	/**
	 * 20 × 1024 × 1024 = 20,971,520 bytes, the size cap of the on-disk cache.
	 */
	private static final long CACHE_SIZE = 20 * 1024 * 1024;

	public static OkHttpClient create() {
		OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(15000, TimeUnit.MILLISECONDS);
		client.setReadTimeout(20000, TimeUnit.MILLISECONDS);
		client.setCache(new Cache(new File(PurseApplication.getInstance().getCacheDir(),
				"image"), CACHE_SIZE));
		return client;
	}
}
