/*
 * Stores a non-empty token in TransferBankNextActivity. While loadingState is 1 after a first
 * "B00000" request status, it also posts 259, so the handler calls submitTransfer again; empty
 * tokens change nothing.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

/**
 * 获取token
 */
class TransferBankNextResultListener implements ResultCallback
{
    final TransferBankNextActivity activity;

    TransferBankNextResultListener(TransferBankNextActivity activity)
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
