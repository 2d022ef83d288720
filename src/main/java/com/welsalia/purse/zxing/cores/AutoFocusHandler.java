/*
 * Autofocus callback that passes a focus result to the Handler given by setHandler, as a message
 * sent 1200 ms later whose obj is the boxed success flag.
 */
package com.welsalia.purse.zxing.cores;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 自动对焦
 * 
 */
final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    private Handler handler;
    private int message;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.handler = autoFocusHandler;
        this.message = autoFocusMessage;
    }


    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message msg = handler.obtainMessage(message, success);
            handler.sendMessageDelayed(msg, 1200L);
            // Clearing the handler makes each setHandler good for one callback only; further
            // callbacks are just logged until setHandler is called again.
            handler = null;
        } else {
            Log.d(TAG,
                    "Got auto-focus callback, but no handler for it");
        }
    }

}
