/*
 * Downloads the captcha image on a worker thread, decodes it into activity.captchaBitmap and posts
 * message 1002 to the activity's handler, which SearchLoginPwdHandler turns into showing the
 * bitmap.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.graphics.BitmapFactory;
import android.os.Message;

import com.welsalia.purse.net.ImageFetcher;

import java.io.IOException;
import java.io.InputStream;

class CaptchaLoadRunnable implements Runnable {
   final NewSearchLoginPwdActivity activity;
   private final String url;

   CaptchaLoadRunnable(NewSearchLoginPwdActivity activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   @Override
   public void run() {
      try {
         InputStream is = ImageFetcher.fetchStream(activity, url);
         // A null stream sends no message, so the image view keeps whatever it showed.
         if (is != null) {
            activity.captchaBitmap = BitmapFactory.decodeStream(is);
            is.close();
            Message msg = activity.handler.obtainMessage();
            msg.what = 1002;
            msg.sendToTarget();
         }
      } catch (IOException e) {
         // On an IOException no 1002 message is posted.
         e.printStackTrace();
      }
   }
}
