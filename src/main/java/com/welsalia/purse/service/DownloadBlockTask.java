/*
 * Downloads one byte range of a file with its own HTTP connection and writes it at the same offset
 * of a RandomAccessFile. Several tasks share one FileDownloader: they read its cancelled and
 * stopped flags, add to its downloadedSize, and each counts down a shared latch when done.
 */
package com.welsalia.purse.service;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.concurrent.CountDownLatch;

/**
 * 下载文件的一段[startPos, endPos]，写入文件的对应位置，并累加到FileDownloader的已下载量
 */
class DownloadBlockTask implements Runnable {
	final FileDownloader downloader;
	private final int threadId;
	private final long startPos;
	private final long endPos;
	private final RandomAccessFile file;
	private final CountDownLatch latch;

	DownloadBlockTask(FileDownloader downloader, int threadId, long startPos,
			long endPos, RandomAccessFile file, CountDownLatch latch) {
		this.downloader = downloader;
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.file = file;
		this.latch = latch;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) downloader.fileUrl.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(20000);
			// Range bounds are inclusive: "bytes=0-99" asks for 100 bytes.
			connection.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
			InputStream in = connection.getInputStream();
			// A server that ignores Range sends the whole file: skip to this block.
			long skip = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? 0 : startPos;
			while (skip > 0) {
				long skipped = in.skip(skip);
				if (skipped <= 0) {
					break;
				}
				skip -= skipped;
			}
			file.seek(startPos);
			// Inclusive range length: startPos 100, endPos 199 gives 100 bytes.
			long remaining = endPos - startPos + 1;
			byte[] buffer = new byte[8192];
			int len;
			// Each read is capped by remaining, so no bytes past endPos are written even when the
			// server sends more.
			while (remaining > 0 && !downloader.cancelled && !downloader.stopped
					&& (len = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
				file.write(buffer, 0, len);
				remaining -= len;
				// Locked on the downloader because several tasks add to the same total at once.
				synchronized (downloader) {
					downloader.downloadedSize += len;
				}
			}
			in.close();
		} catch (IOException e) {
			// One failed block sets stopped, which ends the loops of the other tasks too.
			downloader.stopped = true;
			Log.e("DownloadBlockTask", "block " + threadId + " failed", e);
		} finally {
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (connection != null) {
				connection.disconnect();
			}
			// Counted down in finally so a thread waiting on the latch is released even after a
			// failure.
			latch.countDown();
		}
	}
}
