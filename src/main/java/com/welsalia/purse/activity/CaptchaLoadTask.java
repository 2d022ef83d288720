/*
 * Downloads the verification image for the login-password recovery screen on a worker thread and
 * decodes it into the activity's verifyCodeBitmap field. It then posts message 1002 so that
 * SearchLoginPwdHandler puts the bitmap on screen.
 */
package com.welsalia.purse.activity;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.welsalia.purse.net.ImageFetcher;

import java.io.IOException;
import java.io.InputStream;

class CaptchaLoadTask implements Runnable {
    final SearchLoginPwdActivity activity;
    private final String imageUrl;

    CaptchaLoadTask(SearchLoginPwdActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            InputStream inputStream = ImageFetcher.openStream(activity, imageUrl);
            // A null stream means nothing is decoded and no message is sent, so the handler is
            // never told.
            if (inputStream != null) {
                activity.verifyCodeBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // The bitmap is stored before the message is sent, so the handler finds it already
                // set.
                Message message = activity.handler.obtainMessage();
                message.what = 1002;
                message.sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
