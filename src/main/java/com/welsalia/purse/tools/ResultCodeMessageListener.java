/*
 * Turns request completion into a handler message. Success posts code 0x4001 with the parsed
 * remark and status. Failure posts 0x4000 with arg1 0x4004 and the exception's class name as the
 * message. Both wrap the text in a MessageInfo with the context, and what the user sees is decided
 * by whatever processes utils.handler.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;

class ResultCodeMessageListener implements CompletionListener {

    private final Context context;

    final CommonHelper utils;

    ResultCodeMessageListener(CommonHelper utils, Context context) {
        this.utils = utils;
        this.context = context;
    }

    @Override
    public void onComplete(String response) {
        Message msg = utils.handler.obtainMessage();
        msg.what = 0x4001;
        ResultCode res = ResultCode.parseJson(response);
        MessageInfo info = new MessageInfo(utils, res.getRemark(),
                res.getStatus(), context);
        msg.obj = info;
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Message msgForMessage = utils.handler.obtainMessage();
        msgForMessage.what = 0x4000;
        msgForMessage.arg1 = 0x4004;
        // On failure the status is empty and the exception's class name takes the place of a
        // message.
        MessageInfo info = new MessageInfo(utils, e.getClass()
                .getName(), "", context);
        msgForMessage.obj = info;
        msgForMessage.sendToTarget();
    }
}
