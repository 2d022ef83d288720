/*
 * Reports the charge query to TransferWelsaliaPreviousActivity's handler. The reply, parsed into a
 * ChargeInfo, goes out as 1008 to fill the amount-limit remark on success. A failure goes out as
 * 1009, which closes the frame dialog and shows a network error.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 费率查询回调
 * 
 */
class PreviousChargeInfoCallback implements CompletionListener
{

    final TransferWelsaliaPreviousActivity activity;

    PreviousChargeInfoCallback(TransferWelsaliaPreviousActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn("content=" + content);
        // Pairs with PreviousBalanceCallback's increment toward the mode == 2 check.
        activity.mode += 1;
        Message msg = activity.handler.obtainMessage();
        msg.what = 1008;
        msg.obj = ChargeInfo.parseJson(content);
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e)
    {
        Message msg = activity.handler.obtainMessage();
        // Sends 1009 with the exception class name attached.
        msg.what = 1009;
        msg.obj = e.getClass().getName();
        msg.sendToTarget();
    }
}
