/*
 * File helpers for the logger: directory creation, existence checks and an asynchronous write.
 * Writes are queued on one background thread, so they run in submission order and never overlap.
 * The caller returns before the bytes reach disk.
 */
package com.welsalia.purse.tools.jlog;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileUtils {

    /**
     * One worker thread shared by every write call, which keeps appends to the same file from
     * interleaving.
     */
    private static ExecutorService sExecutorService =
            Executors.newSingleThreadExecutor();

    private FileUtils() {
    }

    /**
     * Returns true if the directory already exists or mkdirs creates it, including any missing
     * parents.
     */
    public static boolean createDir(final String dirPath) {
        File folder = new File(dirPath);
        if (!folder.exists()) {
            return folder.mkdirs();
        }
        return folder.exists();
    }

    public static boolean isExist(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    public static void write(final String dirPath, final String fileName,
                             final String content, final boolean isOverride) {
        sExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                String filePath = dirPath + File.separator + fileName;

                FileOutputStream fileOutputStream = null;
                try {
                    if (FileUtils.createDir(dirPath)) {
                        File file = new File(filePath);
                        // Appends only when the file already exists and isOverride is false;
                        // otherwise the file is created or truncated.
                        boolean append = file.exists() && !isOverride;


                        fileOutputStream = new FileOutputStream(
                                new File(filePath), append);
                        // The encoding comes from JLog's settings, so JLog.init must have run
                        // before a queued write executes.
                        String charset = JLog.getSettings().getCharset();
                        fileOutputStream.write(content.getBytes(charset));
                    }
                } catch (IOException e) {
                    // IO failures are only logged, and the caller is never told the write failed.
                    Log.e("FileUtils", e.getMessage());
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            Log.e("FileUtils", e.getMessage());
                        }
                    }
                }
            }
        });
    }
}
