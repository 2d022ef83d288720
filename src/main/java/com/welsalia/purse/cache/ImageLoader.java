/*
 * Loads images for ImageViews in three tiers: a memory cache, files on disk, then the network.
 * displayImage records which url each view last asked for, then either shows a memory hit at once
 * or queues a LoadRunnable on a pool of five threads. That runnable calls loadBitmap, which
 * decodes the cached file or first downloads into it, and hands the result to BitmapDisplayer on
 * the UI thread. isImageViewReused compares the request's url with tagMap at each stage, so a view
 * that was reassigned skips the old result.
 */
package com.welsalia.purse.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.welsalia.purse.net.ImageFetcher;
import com.welsalia.purse.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载:内存缓存、文件缓存,最后从网络获取
 */
public class ImageLoader {

	MemoryCache memoryCache = new MemoryCache();
	private FileCache fileCache;
	/**
	 * Holds the latest url requested per view; weak keys let an otherwise unreachable view leave
	 * the map, and the synchronized wrapper allows access from both pool threads and the UI
	 * thread.
	 */
	private Map<ImageView, String> tagMap = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executor;

	// ==============对上下文的引用==============//
	private Context context;

	public ImageLoader(Context context) {

		this.context = context;
		fileCache = new HashFileCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	/**
	 * Reads the file twice: once for its dimensions only, then to decode with a sample size, and
	 * finally stretches the result to exactly reqWidth by reqHeight. Example: a 2000x1000 file
	 * with 500x500 requested gives scales 4 and 2, inSampleSize 4, a 500x250 decode, then a
	 * 500x500 bitmap. An image within both limits keeps both scales at 0, which the decoder treats
	 * as no subsampling.
	 */
	private Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight){

		Bitmap bitmap = null;

		try {
			// Decode bounds options
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			o.inPreferredConfig = Bitmap.Config.ARGB_8888;
			FileInputStream boundsStream = new FileInputStream(file);
			BitmapFactory.decodeStream(boundsStream, null, o);
			boundsStream.close();
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			float wScale = 0;
			float hScale = 0;


			if (width_tmp > reqWidth || height_tmp > reqHeight) {
			// 图片宽高超出屏幕宽高,使用图片宽高除以屏幕宽高匹配缩放比例，以较大者为缩放比例（这样缩放后图片至少能在一个方向上能完整显示）
			wScale = (float)width_tmp / (float)reqWidth;
			hScale = (float)height_tmp / (float)reqHeight;
			}
			// Decode with inSampleSize
			o.inJustDecodeBounds = false;
			// 取缩放比例较大的,实现按比例缩放较大的一边
			o.inSampleSize = (int) Math.max(wScale, hScale);
			FileInputStream decodeStream = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(decodeStream, null, o);
			decodeStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			return null;
		}
		
		return	Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
}
	

	// ============将图片进行流拷贝==============//
	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		// Copies in 1 KB chunks until end of stream. Errors are logged and thrown on, so a failed
		// copy does not pass for a whole one. Neither stream is closed here.
		try {
			byte[] buffer = new byte[1024];

			for (;;) {
				int count = is.read(buffer, 0, buffer.length);
				if (count == -1) {
					return;
				}
				os.write(buffer, 0, count);
			}

		} catch (Exception ex) {
			AppUtils.buildExceptionLog("CopyStream catch Exception...", ex);
			throw ex;
		}
	}

	/**
	 * 把加载任务放入线程池
	 * 
	 * @param url
	 * @param imageView
	 */
	private void queueLoad(String url, ImageView imageView, int reqWidth, int reqHeight) {
		LoadRequest loadRequest = new LoadRequest(this, url, imageView,reqWidth,reqHeight);
		// 提交到线程池中
		executor.submit(new LoadRunnable(this,loadRequest));

	}

	/**
	 * Returns null when the file is missing or undecodable and the fetch gives no stream or fails.
	 * The memory cache is not consulted here; displayImage does that before queueing.
	 */
	public Bitmap loadBitmap(String url,int reqWidth, int reqHeight) {
		File f = fileCache.getFile(url);
		// 先从文件缓存中查找是否有
		Bitmap b = null;

		if (f != null && f.exists()) {// 如果文件已经存在,则变成Bitmap
			
			b=decodeSampledBitmap(f, reqWidth, reqHeight);
		}

		if (b != null) {
			return b;
		}
		// 若没有的话则从网络中获取

		try {
			InputStream bitmapStream = ImageFetcher.getImageStream(context, url);// 去服务器端去获取图片.
			if (bitmapStream != null) {
				// The download is written to the same path the file cache lookup used, so the next
				// call finds it on disk.
				FileOutputStream fos = new FileOutputStream(f);
				// ============将网络获取图片进行流拷贝到新的存储地址==============//
				copyStream(bitmapStream, fos);
				bitmapStream.close();

				fos.close();
				b = decodeSampledBitmap(f, reqWidth, reqHeight);

				return b;
			}

		} catch (Exception ex) {

			AppUtils.logError(ex);
			// A partial download is not left in the cache for the next load to decode.
			if (f != null) {
				f.delete();
			}
		}
		return null;
	}

	public void displayImage(String url, ImageView imageView, boolean loadFromEntityOnly, int reqWidth, int reqHeight) {
		tagMap.put(imageView, url);

		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else if (!loadFromEntityOnly) {
			queueLoad(url, imageView, reqWidth, reqHeight);
		}
	}
	
	boolean isImageViewReused(LoadRequest request) {
		String tag = tagMap.get(request.imageView);
		if (tag == null || !tag.equals(request.url))
			return true;
		return false;
	}

}
