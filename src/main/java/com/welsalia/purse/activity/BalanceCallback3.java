/*
 * Reports the outcome of the available-balance request to TransferWelsaliaActivity's handler. A
 * reply is parsed by ResultCode.parseJson under the "balance" key and posted as message 1010,
 * which shows the balance on success; a failure posts 1011 instead.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 查询可用余额
 * 
 */
class BalanceCallback3 implements CompletionListener
{

    final TransferWelsaliaActivity activity;

    BalanceCallback3(TransferWelsaliaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn("content=" + content);
        // Counted on replies only. Together with ChargeInfoCallback2's count it reaches 2, and the
        // handler then closes the frame dialog and resets the count.
        activity.sendCount += 1;
        Message msg = activity.handler.obtainMessage();
        msg.what = 1010;
        msg.obj = ResultCode.parseJson(content, "balance");
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e)
    {
        Message msg = activity.handler.obtainMessage();
        // 1011 carries the exception class name. TransferWelsaliaHandler has no case for it, so the
        // message only reaches the sendCount check.
        msg.what = 1011;
        msg.obj = e.getClass().getName();
        msg.sendToTarget();
    }
}
