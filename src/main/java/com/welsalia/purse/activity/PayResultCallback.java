/*
 * Reports the pay request's outcome to TransferWelsaliaHandler. The reply is parsed by
 * PayResult.parseJsonPwd and posted as 1004, where success, password errors and resubmits are
 * handled. A failure posts 1005 with the exception class name for the network-error message.
 * Unlike the balance and charge callbacks, it leaves sendCount alone.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 签帐
 * 
 */
class PayResultCallback implements CompletionListener
{

    final TransferWelsaliaActivity activity;

    PayResultCallback(TransferWelsaliaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn("content=" + content);
        Message msg = activity.handler.obtainMessage();
        msg.what = 1004;
        msg.obj = PayResult.parseJsonPwd(content);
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
