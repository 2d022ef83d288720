/*
 * Runnable that fetches the verification image from the given URL and decodes it into
 * activity.checkImageBitmap. It then sends message 1002 so ReceiveCashHandler can display the
 * image. A null stream sends no message, and an IOException is only printed.
 */
package com.welsalia.purse.activity;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.welsalia.purse.net.ImageFetcher;

import java.io.IOException;
import java.io.InputStream;

class ReceiveCashImageLoader implements Runnable {
    final ReceiveCashActivity activity;
    private final String url;

    ReceiveCashImageLoader(ReceiveCashActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {

        try {
            InputStream inputStream = ImageFetcher.openStream(activity, url);
            if (null != inputStream) {
                // The shared field is written before the message is sent, because the handler
                // reads the bitmap from that field.
                activity.checkImageBitmap = BitmapFactory.decodeStream(inputStream);

                inputStream.close();
                Message message = activity.handler.obtainMessage();
                message.what = 1002;
                message.sendToTarget();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
