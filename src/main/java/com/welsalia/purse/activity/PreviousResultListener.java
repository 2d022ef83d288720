/*
 * Receives the pay-password token for TransferWelsaliaPreviousActivity. An empty result is ignored
 * and the old token is kept. Otherwise the token is stored, and if commitState is 1 a 259 message
 * makes the handler call commit().
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

/**
 * 检验支付密码的token
 * 
 */
class PreviousResultListener implements ResultCallback
{

    final TransferWelsaliaPreviousActivity activity;

    PreviousResultListener(TransferWelsaliaPreviousActivity activity)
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
