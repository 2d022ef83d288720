/*
 * Reports the charge query to TransferWelsaliaActivity's handler. The reply is parsed into a
 * ChargeInfo and posted as 1008, where a success fills the min, max and remaining-count remark. A
 * failure posts 1009, which closes the frame dialog and shows a network error.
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
class ChargeInfoCallback2 implements CompletionListener
{

    final TransferWelsaliaActivity activity;

    ChargeInfoCallback2(TransferWelsaliaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn("content=" + content);
        // Second half of the sendCount pair shared with BalanceCallback3.
        activity.sendCount += 1;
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
