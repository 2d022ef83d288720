/*
 * Receives the pay-password token for TransferWelsaliaActivity. An empty result is ignored and the
 * previous token is kept. Otherwise the token is stored, and while commitState is 1, after a first
 * B00000 reply, a 259 message makes the handler resubmit through commit().
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

/**
 * 检验支付密码的token
 * 
 */
class TransferWelsaliaResultListener implements ResultCallback
{

    final TransferWelsaliaActivity activity;

    TransferWelsaliaResultListener(TransferWelsaliaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(String result)
    {
        if (!StringUtil.isEmpty(result))
        {
            activity.token = result;
            if (activity.commitState == 1)
            {
                Message msg = activity.handler.obtainMessage();
                msg.what = 259;
                msg.sendToTarget();
            }
        }
    }
}
