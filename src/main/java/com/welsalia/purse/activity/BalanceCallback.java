/*
 * Forwards the balance request's outcome to the activity's handler as a Message. On success, what
 * 1003 carries the "balance" value parsed by ResultCode.parseJson. On failure, what 1000 carries
 * the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;

class BalanceCallback implements CompletionListener {
    final RedPacketAmountSetActivity activity;

    BalanceCallback(RedPacketAmountSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String html) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1003;
        msg.obj = ResultCode.parseJson(html, "balance");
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
