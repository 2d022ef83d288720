/*
 * Connects a completion listener to a TokenCallback. A completed request passes the parsed token
 * to onSuccess. A failure closes the frame dialog, posts code 0x4000 with the exception class
 * name, and then calls onFailure.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.os.Message;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.model.VerifyMsg;
import com.welsalia.purse.net.CompletionListener;

class TokenCompleteListener implements CompletionListener {

    private final TokenCallback callback;

    private final Context context;

    final CommonHelper utils;

    TokenCompleteListener(CommonHelper utils, Context context, TokenCallback callback) {
        this.utils = utils;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onComplete(String response) {
        String verify = VerifyMsg.parseJsonToken(response);
        // onSuccess defaults to forwarding to onResult, so a callback may override either one.
        callback.onSuccess(verify);
    }

    @Override
    public void onException(Exception e) {
        BaseActivity.closeFrameDialog();
        Message msgForMessage = utils.handler.obtainMessage();
        msgForMessage.what = 0x4000;
        MessageInfo info = new MessageInfo(utils, e.getClass()
                .getName(), "", context);
        msgForMessage.obj = info;
        msgForMessage.sendToTarget();
        // Does nothing unless the callback overrides it, and runs after the error message has been
        // queued.
        callback.onFailure();
    }
}
