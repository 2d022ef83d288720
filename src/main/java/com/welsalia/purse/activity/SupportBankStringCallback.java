/*
 * Passes the plain bank list request result to SupportBankActivity's handler. The result is
 * logged, parsed by the activity's parseBankList and posted as message 1001. A failure posts 1000
 * with the exception class name.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

/**
 * 支持的银行列表网络回调接口
 *
 */
class SupportBankStringCallback implements CompletionListener {

    private final SupportBankActivity activity;

    /**
     * 构造回调监听接口的实例
     * @param activity SupportBankActivity
     */
    SupportBankStringCallback(SupportBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        AppUtils.logError(result); // 打印获取到的所有银行
        Message msg = activity.handler.obtainMessage();
        msg.what = 1001;
        // Parsing happens before posting, so the handler's 1001 case only binds the prepared list
        // to an adapter.
        msg.obj = activity.parseBankList(result);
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
