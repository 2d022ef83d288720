/*
 * Posts the fee info response to TransferBankNextActivity's handler. On success the ChargeInfo
 * parsed from the body is sent as code 1000; on failure code 1001 is sent with the exception's
 * class name, which the handler logs and passes to showNetError.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 获取手续费信息
 */
class ChargeInfoCallback implements CompletionListener
{
    final TransferBankNextActivity activity;

    ChargeInfoCallback(TransferBankNextActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn("content=" + content);
        // Shares this counter with BalanceCallback2. It is not raised on failure, because the 1001
        // case calls closeFrameDialog itself.
        activity.counter++;
        
        Message msg = activity.handler.obtainMessage();
        msg.what = 1000;
        msg.obj = ChargeInfo.parseJson(content);
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e)
    {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1001;
        msg.obj = e.getClass().getName();
        msg.sendToTarget();
    }
}
