/*
 * Turns the bank-info request's outcome into messages on the add-bank activity's handler, so the
 * result is handled on that handler's thread rather than the callback's.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.BankInfo;
import com.welsalia.purse.util.AppUtils;

class AddBankRequestCallback implements com.welsalia.purse.net.CompletionListener {
    final AddBankActivity activity;

    AddBankRequestCallback(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String json) {
        // 1.获取银行信息返回json
        AppUtils.logWarn("content=" + json);
        // The load counter is bumped before the parsed result is posted.
        activity.cityLoadState++;
        Message busMsg1 = activity.handler.obtainMessage();
        busMsg1.what = 10003;
        busMsg1.obj = BankInfo.parseJsonChangeCash(json);
        busMsg1.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        Message busMsg1 = activity.handler.obtainMessage();
        // Only the exception's class name is sent, not the exception itself.
        busMsg1.obj = e.getClass().getName();
        busMsg1.what = 10004;
        busMsg1.sendToTarget();
    }
}
