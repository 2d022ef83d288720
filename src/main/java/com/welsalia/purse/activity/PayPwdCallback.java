/*
 * Carries the result of the withdrawal submit to TransferBankSureActivity's handler. The body is
 * parsed by PayResult.parseJsonPwd and posted as code 1004, where the status, the password error
 * count and the success dialog are handled; a failure posts 1005 with the exception class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 提现申请提交
 */
class PayPwdCallback implements CompletionListener
{
    final TransferBankSureActivity activity;

    PayPwdCallback(TransferBankSureActivity activity)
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
    public void onException(final Exception e)
    {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1005;
        msg.obj = e.getClass().getName();
        msg.sendToTarget();
    }
}
