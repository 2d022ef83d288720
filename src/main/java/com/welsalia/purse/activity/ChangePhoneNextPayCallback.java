/*
 * Bridges the new-number submit to ChangePhoneNextHandler: a reply is parsed and posted as message
 * 1004, a failure as 1005 carrying only the exception class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.util.AppUtils;

class ChangePhoneNextPayCallback implements com.welsalia.purse.net.CompletionListener {
    final ChangePhoneNextActivity activity;

    ChangePhoneNextPayCallback(ChangePhoneNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String json) {
        AppUtils.logWarn("content=" + json);
        // obtainMessage ties the message to the activity's handler, so sendToTarget delivers it on
        // that handler's thread.
        Message msg = activity.handler.obtainMessage();
        msg.what = 1004;
        msg.obj = PayResult.parseJson_2(json);
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1005;
        msg.obj = e.getClass().getName();
        msg.sendToTarget();
    }
}
