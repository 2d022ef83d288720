/*
 * Shows the verification image once ReceiveCashImageLoader has decoded it. Message 1002 puts
 * activity.checkImageBitmap into checkImageView, stretched with FIT_XY; other message codes are
 * ignored.
 */
package com.welsalia.purse.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ReceiveCashHandler extends Handler {
    final ReceiveCashActivity activity;

    ReceiveCashHandler(ReceiveCashActivity activity) {
        this.activity = activity;
    }

    // Handler处理消息
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // A null bitmap, which BitmapFactory returns when decoding fails, leaves the view
                // blank.
                if (activity.checkImageBitmap != null) {
                    activity.checkImageView.setImageBitmap(activity.checkImageBitmap);
                    activity.checkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                break;
        }
    }
}
