/*
 * Bridges the token request on the new-number screen to ChangePhoneNextHandler, posting the parsed
 * token as message 1002 or the exception class name as 1003.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.VerifyMsg;
import com.welsalia.purse.util.AppUtils;

class ChangePhoneNextVerifyCallback implements com.welsalia.purse.net.CompletionListener {
    final ChangePhoneNextActivity activity;

    ChangePhoneNextVerifyCallback(ChangePhoneNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String json) {
        AppUtils.logWarn("content=" + json);
        Message msg = activity.handler.obtainMessage();
        msg.what = 1002;
        // The handler casts this object to String and stores it as the activity's token.
        msg.obj = VerifyMsg.parseJsonToken(json);
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1003;
        msg.obj = e.getClass().getName();
        msg.sendToTarget();
    }
}
