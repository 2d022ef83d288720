/*
 * Relays the token request for the pay-password screen to UpdatePayPwdHandler. A completed
 * response is logged and parsed by VerifyMsg.parseJsonToken into the token String posted as what
 * 1002, which the handler stores in activity.token. A failure posts the exception class name as
 * what 1003.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.VerifyMsg;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

//requestToken
class UpdatePayPwdVerifyCallback  implements CompletionListener {
    final UpdatePayPwdActivity activity;

    UpdatePayPwdVerifyCallback(UpdatePayPwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        AppUtils.logWarn("content=" + result);
        Message message = activity.handler.obtainMessage();
        message.what = 1002;
        message.obj = VerifyMsg.parseJsonToken(result);
        message.sendToTarget();
    }

    @Override
    public void onException(Exception exception) {
        Message message = activity.handler.obtainMessage();
        message.what = 1003;
        message.obj = exception.getClass().getName();
        message.sendToTarget();
    }

}
