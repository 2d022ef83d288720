/*
 * Completion listener for the user lookup of the login-password recovery screen. The reply is
 * parsed into a PwdInfo and posted as message 1000, and a failure posts message 1001 with the
 * exception's class name, for SearchLoginPwdHandler to act on.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.PwdInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class SearchLoginPwdCallback implements CompletionListener {
    final SearchLoginPwdActivity activity;

    SearchLoginPwdCallback(SearchLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content) {
        AppUtils.logWarn("content=" + content);
        Message message = activity.handler.obtainMessage();
        message.what = 1000;
        message.obj = PwdInfo.parseJson(content);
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
