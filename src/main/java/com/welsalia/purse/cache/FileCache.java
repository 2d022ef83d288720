package com.welsalia.purse.cache;

import android.content.Context;

import com.welsalia.purse.util.FileUtils;

import java.io.File;

public abstract class FileCache {

	// 图片存放文件夹,由子类提供
	private String cacheDir;

	/**
	 * getDirectory is a subclass method called from this constructor. It runs before the
	 * subclass's own fields are set, so it must not rely on them.
	 */
	public FileCache(Context context) {
		cacheDir = getDirectory();
		FileUtils.makeDirs(cacheDir);// 建立缓存文件夹

	}

	/**
	 * 得到相应的文件夹名字
	 * 
	 * @return
	 */
	public abstract String getDirectory();

	public File getFile(String url) {

		// The path comes wholly from getSavePath, so the subclass decides the file name.
		return new File(getSavePath(url));

	}

	public abstract String getSavePath(String url);

}
