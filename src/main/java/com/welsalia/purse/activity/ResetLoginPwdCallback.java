/*
 * Completion listener for the reset-login-password request that hands the outcome to the
 * activity's handler. A reply is parsed into a ResultCode and sent as message 1000, and a failure
 * sends message 1001 carrying only the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class ResetLoginPwdCallback implements CompletionListener {
    final ResetLoginPwdActivity activity;

    ResetLoginPwdCallback(ResetLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content) {
        AppUtils.logWarn("content=" + content);
        Message message = activity.handler.obtainMessage();
        message.what = 1000;
        message.obj = ResultCode.parseJson(content);
        message.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Message message = activity.handler.obtainMessage();
        message.what = 1001;
        message.obj = e.getClass().getName();
        message.sendToTarget();
    }
}
