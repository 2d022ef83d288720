/*
 * Delivers the province list for TransferBankActivity. The body is parsed with
 * ProvinceCity.parseJsonProvince and posted as code 1003, and an exception posts code 1004 with no
 * object. Each success also raises provinceChanged, like the city and bank callbacks.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ProvinceCity;
import com.welsalia.purse.net.CompletionListener;

/**
 * 获取省份信息
 */
class ProvinceCallback implements CompletionListener
{
    final TransferBankActivity activity;

    ProvinceCallback(TransferBankActivity activity)
    {
        this.activity = activity;
    }

    public void onComplete(String content)
    {
        activity.provinceChanged++;

        Message msg = activity.handler.obtainMessage();
        msg.what = 1003;
        msg.obj = ProvinceCity.parseJsonProvince(content);
        msg.sendToTarget();
    }

    public void onException(Exception e)
    {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1004;
        msg.sendToTarget();
    }
}
