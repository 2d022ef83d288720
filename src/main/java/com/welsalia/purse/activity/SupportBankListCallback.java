/*
 * Passes the support bank list request result to SupportBankActivity's handler. A response is
 * parsed into SupportBankList and posted as message 1002. A failure posts 1000 with the
 * exception's class name for the network error display.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.bean.SupportBankList;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.tools.JsonParser2;

/**
 * 支持的银行列表回调接口
 *
 */
class SupportBankListCallback implements CompletionListener {

    private final SupportBankActivity activity;

    /**
     * 构造回调监听接口
     * @param activity SupportBankActivity
     */
    SupportBankListCallback(SupportBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1002;
        // The parsed object may be null; the handler checks for that before reading its status.
        msg.obj = JsonParser2.parseJson(result, SupportBankList.class);
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception error) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 1000;
        msg.obj = error.getClass().getName();
        msg.sendToTarget();
    }

}
