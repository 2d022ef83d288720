/*
 * Sends the result of the user QR-code request to UserQcodeActivity's handler as message 1000 or
 * 1001.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class UserQcodeCallback implements CompletionListener {
    final UserQcodeActivity activity;

    UserQcodeCallback(UserQcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        AppUtils.logWarn("content=" + result);
        Message msg = activity.handler.obtainMessage();
        msg.what = 1000;
        // The reply is parsed for the keys "qrUrl" and "encoderContent", and UserQcodeHandler
        // reads them as resultValue1 and resultValue2.
        msg.obj = ResultCode.parseJson(result, "qrUrl", "encoderContent");
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1001;
        // On failure only the exception's class name is sent as the payload.
        msg.obj = e.getClass().getName();
        msg.sendToTarget();
    }

}
