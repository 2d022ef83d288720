package com.welsalia.purse.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread through one main-looper Handler.
 */
public class UiThreadHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Queues the task on the main thread, even when called from it.
     */
    public static void post(Runnable task) {
        handler.post(task);
    }

    /**
     * Runs the task at once when already on the main thread, else queues it there.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
