/*
 * Forwards the limit request's outcome to the activity's handler. On success, what 1001 carries
 * the reply parsed into RedPacketLimitInfo by JsonParser2. On failure, what 1000 carries the
 * exception's class name, the same code the balance callback sends.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.bean.RedPacketLimitInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.tools.JsonParser2;

class RedPacketLimitCallback implements CompletionListener {
    final RedPacketAmountSetActivity activity;

    RedPacketLimitCallback(RedPacketAmountSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String html) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1001;
        msg.obj = JsonParser2.parseJson(html, RedPacketLimitInfo.class);
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception error) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1000;
        msg.obj = error.getClass().getName();
        msg.sendToTarget();
    }
}
