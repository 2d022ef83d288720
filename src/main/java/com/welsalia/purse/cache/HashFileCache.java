/*
 * File cache that names each entry by the decimal string of the url's hashCode, appended to the
 * app files directory from FileUtils.
 */
package com.welsalia.purse.cache;

import android.content.Context;

import com.welsalia.purse.util.FileUtils;

/**
 * 以url的hashCode作为缓存文件名
 */
public class HashFileCache extends FileCache {

	public HashFileCache(Context context) {
		super(context);
	}

	@Override
	public String getDirectory() {

		return FileUtils.getAppFilesDir();
	}

	@Override
	public String getSavePath(String url) {

		String filename = String.valueOf(url.hashCode());
		return getDirectory() + filename;

	}
}
