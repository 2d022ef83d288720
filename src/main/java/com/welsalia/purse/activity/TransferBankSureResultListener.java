/*
 * Stores a non-empty token in TransferBankSureActivity. Only while loadingState is 1 after a first
 * "B00000" submit status does it also post 259, so TransferBankSureHandler submits again; empty
 * tokens change nothing.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class TransferBankSureResultListener implements ResultCallback
{
    final TransferBankSureActivity activity;

    TransferBankSureResultListener(TransferBankSureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(String token)
    {
        if (!StringUtil.isEmpty(token))
        {
            activity.token = token;
            if (activity.loadingState == 1)
            {
                Message msg = activity.handler.obtainMessage();
                msg.what = 259;
                msg.sendToTarget();
            }
        }
    }
}
