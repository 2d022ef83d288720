/*
 * Returns the withdrawal request result to TransferBankNextActivity's handler. The "requestId"
 * field is parsed into a ResultCode and posted as 1006, where a success with a non-empty id opens
 * TransferBankSureActivity; a failure posts 1007, which only calls closeFrameDialog.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 提现请求
 */
class RequestIdCallback implements CompletionListener
{
    final TransferBankNextActivity activity;

    RequestIdCallback(TransferBankNextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn("content=" + content);
        Message msg = activity.handler.obtainMessage();
        msg.what = 1006;
        msg.obj = ResultCode.parseJson(content, "requestId");
        msg.sendToTarget();
    }

    @Override
    public void onException(final Exception e)
    {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1007;
        msg.sendToTarget();
    }
}
