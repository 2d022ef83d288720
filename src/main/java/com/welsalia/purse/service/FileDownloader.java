/*
 * Downloads one HTTP resource into a local file by splitting it into byte ranges, each handled by
 * a DownloadBlockTask on a fixed thread pool. download blocks its caller. It reads the length from
 * a GET response, queues one task per range with a shared latch, waits on that latch, and then
 * reports the outcome through the callback. While it runs, other threads poll getTotalSize and
 * getDownloadedSize and may call setCancelled; the volatile fields let values written on other
 * threads be seen.
 */
package com.welsalia.purse.service;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileDownloader {
	/**
	 * Sets the pool size; the number of ranges comes from threadNum, so with two ranges at most
	 * two pool threads are busy.
	 */
	private final int THREAD_COUNT = 5; // 下载线程数
	private final int bufferSize = 1024 * 100;
	private String url; // 下载URL
	URL fileUrl;
	private long totalSize; // 下载文件总量
	private long blockSize; // 每条线程下载的大小
	private ExecutorService executor; // 线程池
	private RandomAccessFile randomAccessFile;
	private HttpURLConnection connection;
	volatile boolean stopped = false; // 下载任务是否被停止
	volatile boolean cancelled = false;
	/**
	 * Read by the progress handlers without locking; volatile makes updates from other threads
	 * visible to them.
	 */
	volatile long downloadedSize; // 已下载的总量
	int threadNum;
	/**
	 * Holds one slot per range; after the latch opens, any non-null entry that exists on disk is
	 * deleted.
	 */
	File blockFiles[];
	
	String savePath;
	String fileName;
	RequestCallback callback;
	
	/**
	 * 
	 * @param url 下载URL
	 * @param savePath 下载目录
	 * @param fileName 文件名称
	 * @param threadNum 下载线程数
	 * @param callback
	 */
	public FileDownloader(String url, String savePath, String fileName,int threadNum, RequestCallback callback) {
		this.url = url;
		this.savePath = savePath;
		this.fileName = fileName;
		this.threadNum = threadNum;
		this.callback = callback;
		// A threadNum of zero makes the block-size division below throw, and the catch reports
		// that through onError.
		blockFiles = new File[threadNum];
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	public long getDownloadedSize() {
		return downloadedSize;
	}

	public boolean download() {
		try {

			fileUrl = new URL(url);
			connection = (HttpURLConnection) fileUrl.openConnection();
			connection.setRequestMethod("GET");
			int responseCode = connection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// getContentLength returns an int and gives -1 when the server sends no length.
				totalSize = connection.getContentLength();
				// The +1 makes the ranges cover the whole file when the length does not divide
				// evenly; for 1,000 bytes and 2 ranges, blockSize is 501 and the ranges are 0 to
				// 500 and 501 to 1001.
				blockSize = (totalSize / threadNum) + 1;
				long block;
				long startPos;
				long endPos;
				File saveFile = new File(savePath, fileName);
				if (!saveFile.getParentFile().exists()) {
					saveFile.getParentFile().mkdirs();
				}
				executor = Executors.newFixedThreadPool(THREAD_COUNT);
				CountDownLatch countDownLatch = new CountDownLatch(threadNum);
				for (int i = 0; i < threadNum; i++) {
					block = i;
					startPos = block * blockSize;
					endPos = (block + 1) * blockSize - 1;
					// Gives each range its own RandomAccessFile on the same target; mode rwd
					// writes content synchronously to the device.
					randomAccessFile = new RandomAccessFile(saveFile, "rwd");
					DownloadBlockTask downloadBlockTask = new DownloadBlockTask(
							this, i+1, startPos, endPos, randomAccessFile,
							countDownLatch);
					executor.execute(downloadBlockTask);
				}
				// Blocks until every task has counted down; an interrupt lands in the catch and is
				// reported as an error.
				countDownLatch.await();
				for (int i = 0; i < threadNum; i++) {
					if (blockFiles[i] != null && blockFiles[i].exists()) {
						blockFiles[i].delete();
					}
				}
				executor.shutdown();
				
				// Cancelled downloads report through onResult instead of onSuccess, which the
				// dialog handlers receive as 5000.
				if(!cancelled) {
					callback.onSuccess(null);
				} else {
					callback.onResult(null);
					executor.shutdown();
				}

			} else {
				callback.onError(new Exception("HTTP " + responseCode), "");
				return false;
			}
			return true;
		} catch (Exception e) {
			callback.onError(e, "");
			e.printStackTrace();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
