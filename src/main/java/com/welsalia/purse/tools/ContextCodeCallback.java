/*
 * Forwards a request result to the helper's handler as a Message, so the UI work runs on that
 * handler's thread. Completion posts what 16385 carrying the parsed remark and status. An
 * exception posts what 16384 with arg1 16388 and the exception class name as the text.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;

class ContextCodeCallback implements CompletionListener {
    final CommonHelper tools;
    private final Context context;

    ContextCodeCallback(CommonHelper tools, Context context) {
        this.tools = tools;
        this.context = context;
    }

    @Override
    public void onComplete(String json) {
        Message msg = tools.handler.obtainMessage();
        msg.what = 16385;
        ResultCode resultCode = ResultCode.parseJson(json);
        msg.obj = new MessageInfo(tools, resultCode.getRemark(), resultCode.getStatus(), context);
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Message msg = tools.handler.obtainMessage();
        msg.what = 16384;
        msg.arg1 = 16388;
        // The status is empty here, so the receiver only has the exception class name to report.
        msg.obj = new MessageInfo(tools, e.getClass().getName(), "", context);
        msg.sendToTarget();
    }
}
