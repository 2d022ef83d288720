/*
 * Reports the pay request made from TransferWelsaliaPreviousActivity. The reply is parsed under
 * the "requestId" key and posted as 1004, where a success with a non-empty id opens
 * TransferWelsaliaActivity carrying that id. A failure posts 1005 with the exception class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 签帐
 * 
 */
class PreviousRequestIdCallback implements CompletionListener
{

    final TransferWelsaliaPreviousActivity activity;

    PreviousRequestIdCallback(TransferWelsaliaPreviousActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn("content=" + content);
        Message msg = activity.handler.obtainMessage();
        msg.what = 1004;
        msg.obj = ResultCode.parseJson(content, "requestId");
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e)
    {
        Message msg = activity.handler.obtainMessage();
        String exName = e.getClass().getName();
        msg.what = 1005;
        msg.obj = exName;
        msg.sendToTarget();
    }
}
