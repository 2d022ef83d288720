/*
 * Completion listener for the reset-pay-password request. The reply is parsed by
 * PayResult.parseJson_2 and posted to the activity's handler as message 1002, while a failure
 * posts message 1003 with the exception's class name, matching the two cases ResetPayPwdHandler
 * handles.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class ResetPayPwdCallback implements CompletionListener {
    final ResetPayPwdActivity activity;

    ResetPayPwdCallback(ResetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content) {
        AppUtils.logWarn("content=" + content);
        Message message = activity.handler.obtainMessage();
        message.what = 1002;
        message.obj = PayResult.parseJson_2(content);
        message.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Message message = activity.handler.obtainMessage();
        message.what = 1003;
        message.obj = e.getClass().getName();
        message.sendToTarget();
    }
}
