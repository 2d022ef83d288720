/*
 * Keeps decoded bitmaps by url in an access-ordered map and tracks their total byte size. It
 * evicts the least recently used entries once the total passes a limit of one tenth of the VM's
 * maximum heap. put adds the new size and trims; get touches the entry, which moves it to the
 * recent end.
 */
package com.welsalia.purse.cache;

import android.graphics.Bitmap;

import com.welsalia.purse.util.AppUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片缓存类
 */
public class MemoryCache {
	// ==============将图片存放到map中==============//
	private Map<String, Bitmap> cache = Collections
			.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));// Last
																				// argument
																				// true
																				// for
																				// LRU
																				// ordering

	// ==============初始化大小为0==============//
	private long currentSize = 0;// current allocated size // 当前分配的大小
	// ==============对最大值进行设置==============//
	private long maxSize = 1000000;// max memory in bytes // 允许最大的内存数

	// ==============将缓存上限设置为最大可用内存的1/10==============//
	public MemoryCache() {
		setMaxSize(Runtime.getRuntime().maxMemory() / 10);// 获取当前应用的最大可用内存

	}

	/**
	 * 缓存大小限制
	 * 
	 * @param size
	 */
	public void setMaxSize(long size) {
		maxSize = size;
	}

	/**
	 * Removes entries from the front of the access-ordered map, the least recently used ones,
	 * until the total is at or under maxSize. It runs under put's lock on the map.
	 */
	private void trimToSize() {// 清理到固定大小

		if (currentSize > maxSize) {// 如果当前大小大于最大值
			Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Bitmap> entry = iter.next();
				currentSize -= sizeOf(entry.getValue());
				iter.remove();
				if (currentSize <= maxSize)
					break;
			}
			AppUtils.logWarn("Clean cache. New size " + cache.size());
		}
	}

	/**
	 * Bytes per row times rows; a 500x500 ARGB_8888 bitmap gives 2000 x 500 = 1,000,000 bytes.
	 */
	long sizeOf(Bitmap b) {
		if (b == null) {
			return 0;
		}
		return b.getRowBytes() * b.getHeight();
	}

	/**
	 * 获取图片
	 * 
	 * @param id
	 * @return
	 */
	public Bitmap get(String id) {
		Bitmap b = null;

		try {
			if (!cache.containsKey(id)) {
				return null;
			}
			// NullPointerException sometimes happen here
			b = cache.get(id);
		} catch (NullPointerException ex) {
		}
		return b;

	}

	public void clear() {
		if (cache != null) {// 不为空
			Iterator<Bitmap> iterator = cache.values().iterator();
			while (iterator.hasNext()) {// 当Iterator中有下一个元素时，判断该Bitmap对象是否为空，如果不为空，就释放掉内存
				Bitmap bitmap = iterator.next();
				if (null != bitmap) {
					if (!bitmap.isRecycled()) {
						bitmap.recycle();

						AppUtils.logWarn("bitmap.isRecycled=" + bitmap.isRecycled());

					}
				}
			}
			cache.clear();
		}

	}

	/**
	 * 把图片放到map中
	 * 
	 * @param id
	 * @param bitmap
	 */
	public void put(String id, Bitmap bitmap) {
		try {
			// A synchronized map uses itself as the lock, so holding it keeps the size bookkeeping
			// and trimToSize's iteration in step with other map calls. Replacing a key subtracts
			// the old bitmap's size first, so it is not counted twice.
			synchronized (cache) {
				if (cache.containsKey(id)) {
					currentSize -= sizeOf(cache.get(id));
				}
				cache.put(id, bitmap);
				currentSize += sizeOf(bitmap);// 计算大小
				trimToSize();
			}
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

}
