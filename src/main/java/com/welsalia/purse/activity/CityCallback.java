/*
 * Delivers the city list for TransferBankActivity. A response is parsed with
 * ProvinceCity.parseJsonCity and posted as code 1005; an exception posts code 1006 with no object
 * attached.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CompletionListener;

/**
 * 获取城市信息
 */
class CityCallback implements CompletionListener
{
    final TransferBankActivity activity;

    CityCallback(TransferBankActivity activity)
    {
        this.activity = activity;
    }

    public void onComplete(String content)
    {
        // This is the same counter that ProvinceCallback and BankInfoCallback2 raise on success.
        activity.provinceChanged++;

        Message msg = activity.handler.obtainMessage();
        msg.what = 1005;
        msg.obj = ProvinceCity.parseJsonCity(content);
        msg.sendToTarget();
    }

    public void onException(Exception e)
    {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1006;
        msg.sendToTarget();
    }
}
