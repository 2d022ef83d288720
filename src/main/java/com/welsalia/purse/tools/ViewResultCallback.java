/*
 * Posts the parsed result to the helper's handler as what 16390, then shows a view. An exception
 * instead posts what 16384 with arg1 16388 and the exception class name.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;

class ViewResultCallback implements CompletionListener {
    final CommonHelper tools;
    private final Context context;
    private final View view;

    ViewResultCallback(CommonHelper tools, Context context, View view) {
        this.tools = tools;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onComplete(String json) {
        Message msg = tools.handler.obtainMessage();
        msg.what = 16390;
        ResultCode resultCode = ResultCode.parseJson(json);
        msg.obj = new MessageInfo(tools, resultCode.getRemark(), resultCode.getStatus(), context);
        msg.sendToTarget();
        // The view becomes visible right after posting, whatever the status, and usually before
        // the handler has processed the message.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onException(Exception e) {
        Message msg = tools.handler.obtainMessage();
        msg.what = 16384;
        msg.arg1 = 16388;
        msg.obj = new MessageInfo(tools, e.getClass().getName(), "", context);
        msg.sendToTarget();
    }
}
