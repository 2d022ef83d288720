/*
 * Provides file-system helpers: choosing a storage root by whether external storage is mounted,
 * checking and opening files, reading a whole stream or Uri into bytes, and creating or
 * recursively deleting directories. readUriBytes ties several together. It opens a file Uri
 * directly through openFileStream, otherwise through the ContentResolver, then drains the stream
 * with readStream. Failures are logged through AppUtils and reported as null or false; readStream
 * is the one method that lets IOException propagate.
 */
package com.welsalia.purse.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * 
	 * 判断sdcard是否存在。
	 * 
	 * @return boolean sdcard是否存在
	 */
	public static boolean isSdCardMounted() {
		// 判断是否有sdcard
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * 判断文件是否存在
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 是否存在
	 */
	public static boolean fileExists(String filePath) {
		// A null or empty path is logged and reported as not existing.
		if (filePath == null || filePath.length() < 1) {
			AppUtils.logWarn("param invalid, filePath: " + filePath);
			return false;
		}
		File file = new File(filePath);

		return file.exists();
	}

	/**
	 * 
	 * 读取指定Uri的文件字节码内容
	 * 
	 * @param ctx
	 *            上下文
	 * @param uri
	 *            资源Uri
	 * @return 文件字节码内容，null为参数无效或读取失败
	 */
	public static byte[] readUriBytes(Context ctx, Uri uri) {
		byte[] info = null;

		if (ctx == null || uri == null) {
			AppUtils.logWarn("Invalid param. ctx: " + ctx + ", uri: " + uri);
			return info;
		}

		InputStream is = null;
		String uriType = uri.getScheme();
		// The scheme is lowercased, and a null scheme becomes empty, so the comparison below
		// cannot hit a null.
		uriType = uriType == null ? "" : uriType.toLowerCase();
		if (uriType.equals(ContentResolver.SCHEME_FILE)) {
			is = openFileStream(uri.getPath());
		}
		try {
			// Falls back to the ContentResolver for other schemes, or for a file Uri whose file
			// could not be opened.
			if (is == null)
				is = ctx.getContentResolver().openInputStream(uri);
			if (is == null)
				return info;

			info = readStream(is);

			// Clearing is after closing keeps the finally block from closing the stream a second
			// time.
			is.close();
			is = null;
		} catch (FileNotFoundException e) {
			AppUtils.logWarn("FilNotFoundException, ex: " + e.toString());
		} catch (Exception e) {
			AppUtils.logWarn("Exception, ex: " + e.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}

		// Null when the arguments are invalid, no stream could be opened, or reading failed.
		return info;
	}

	/**
	 * Reads in 1 KB chunks until read returns -1 and gathers them in memory; the caller owns the
	 * stream and closes it.
	 */
	public static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
		byte[] tmp = new byte[1024];
		int i = is.read(tmp);
		while (-1 != i) {
			os.write(tmp, 0, i);
			i = is.read(tmp);
		}
		os.flush();

		os.close();

		return os.toByteArray();
	}

	/**
	 * 
	 * 打开指定文件
	 * 
	 * @param filePath
	 *            文件路径（绝对路径）
	 * @return 文件输入流
	 */
	public static InputStream openFileStream(String filePath) {
		InputStream is = null;

		if (filePath == null) {
			AppUtils.logWarn("Invalid param. filePath: " + filePath);
			return is;
		}
		try {
			// A missing file yields null rather than a FileNotFoundException.
			if (fileExists(filePath)) {
				File file = new File(filePath);
				is = new FileInputStream(file);
			}
		} catch (Exception e) {
			AppUtils.logWarn("Exception, ex: " + e.toString());
		}
		return is;
	}

	/**
	 * 
	 * 获取存储目录，一般为SD卡目录,第一级目录(/data/)
	 * 
	 * @return
	 */
	public static String getStorageRoot() {

		// Both branches end in a slash, so callers can append a relative path directly.
		return isSdCardMounted() ? Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" : Environment.getDataDirectory()
				.getAbsolutePath() + "/data/";

	}

	/**
	 * 
	 * 获取应用文件根目录
	 * 
	 * @return
	 */
	public static String getAppFilesDir() {
		// Both branches append the same subpath to getStorageRoot, which already picks external or
		// internal storage.
		return isSdCardMounted() ? (getStorageRoot() + "com.welsalia.purse/files/")
				: (getStorageRoot() + "com.welsalia.purse/files/");
	}

	/**
	 * 创建目录（已存在时直接返回true）
	 * 
	 * @param path
	 * @return
	 */
	public static boolean makeDirs(String path) {
		if (path == null)
			return false;
		File file = new File(path);
		// An existing path counts as success even when it is a regular file rather than a
		// directory.
		if (file.exists()) {
			return true;
		}
		return file.mkdirs();
	}

	/**
	 * Deletes the children first, recursing into subdirectories, and then the path itself, because
	 * File.delete removes only an empty directory.
	 */
	public static boolean deleteRecursive(String filePath) {
		if (filePath == null) {
			AppUtils.logWarn("Invalid param. filePath: " + filePath);
			return false;
		}

		boolean result = false;
		File file = new File(filePath);
		if (file != null && file.exists()) {
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				// listFiles can return null. Counting that as zero children skips straight to
				// deleting the path itself.
				int count = files == null ? 0 : files.length;
				for (int i = 0; i < count; i++) {
					AppUtils.logWarn("delete filePath: "
							+ files[i].getAbsolutePath());

					if (files[i].isDirectory()) {
						deleteRecursive(files[i].getAbsolutePath());
					} else {
						files[i].delete();
					}
				}
			}
			AppUtils.logWarn("delete filePath: " + file.getAbsolutePath());
			file.delete();
			// result shows only that the path existed; the return values of the delete calls are
			// not checked.
			result = true;
		}
		return result;
	}
}
