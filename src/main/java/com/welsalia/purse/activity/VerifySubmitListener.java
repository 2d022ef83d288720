/*
 * Turns the outcome of the verification submit into handler messages for the sure activity. An
 * exception becomes message 1000 carrying its class name. A completed reply is logged, parsed into
 * a RealNameInfo and sent as message 1001. SureActivityHandler acts on both.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.bean.RealNameInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.util.AppUtils;

class VerifySubmitListener implements CompletionListener {
    final VerifySubmitTokenCallback owner;

    VerifySubmitListener(VerifySubmitTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onException(Exception exception) {
        Message message = owner.activity.messageHandler.obtainMessage();
        message.what = 1000;
        message.obj = exception.getClass().getName();
        message.sendToTarget();
    }

    @Override
    public void onComplete(String result) {
        AppUtils.logError(result);
        Message message = owner.activity.messageHandler.obtainMessage();
        message.what = 1001;
        message.obj = JsonParser2.parseJson(result, RealNameInfo.class);
        message.sendToTarget();
    }
}
