/*
 * Posts the bank info response to TransferBankActivity's handler. A successful body is parsed by
 * BankInfo.parseJsonChangeCash and sent as code 10001; an exception is sent as code 10002,
 * carrying only the exception's class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 获取银行信息
 */
class BankInfoCallback2 implements CompletionListener
{
    final TransferBankActivity activity;

    BankInfoCallback2(TransferBankActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onComplete(String content)
    {
        AppUtils.logWarn("content=" + content);
        // Raised on each successful response, as CityCallback and ProvinceCallback also do.
        activity.provinceChanged++;
        Message msg = activity.handler.obtainMessage();
        msg.what = 10001;
        msg.obj = BankInfo.parseJsonChangeCash(content);
        msg.sendToTarget();
    }

    @Override
    public void onException(final Exception ex)
    {
        Message msg = activity.handler.obtainMessage();
        msg.what = 10002;
        msg.obj = ex.getClass().getName();
        msg.sendToTarget();
    }
}
