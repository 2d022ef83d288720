/*
 * Network callback that turns the balance response into a message for TransferBankNextActivity's
 * handler. On success the "balance" field is parsed into a ResultCode and posted as code 1002; on
 * failure code 1003 is posted with no payload.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 获取可用余额
 */
class BalanceCallback2 implements CompletionListener
{
    final TransferBankNextActivity activity;

    BalanceCallback2(TransferBankNextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn("content=" + content);
        // This counter lets the handler call closeFrameDialog once both this response and the
        // charge info response have arrived.
        activity.counter++;
        
        Message msg = activity.handler.obtainMessage();
        msg.what = 1002;
        msg.obj = ResultCode.parseJson(content, "balance");
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e)
    {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1003;
        msg.sendToTarget();
    }
}
