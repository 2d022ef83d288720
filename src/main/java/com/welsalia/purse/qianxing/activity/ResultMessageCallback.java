/*
 * Passes a network result to the agreement screen's handler as a message with what code 257 and
 * the trimmed result as obj. Exceptions are only logged.
 */
package com.welsalia.purse.qianxing.activity;

import android.os.Message;
import android.util.Log;

import com.welsalia.purse.net.CompletionListener;

class ResultMessageCallback implements CompletionListener {
    final AgreementActivity activity;

    ResultMessageCallback(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        Message msg = this.activity.handler.obtainMessage();
        msg.what = 257;
        // The handler receives the result without surrounding whitespace. A null result would
        // throw here, before any message is sent.
        msg.obj = result.trim();
        // sendToTarget delivers the message to the handler's own thread, so the result is
        // processed there rather than on the calling thread.
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Log.e("bb", e.toString());
    }
}
