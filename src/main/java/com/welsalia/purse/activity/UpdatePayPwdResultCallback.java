/*
 * Passes the pay-password change response to UpdatePayPwdHandler. The body is logged, parsed by
 * PayResult.parseJson_2 and posted as what 1004. A failure posts the exception's class name as
 * what 1005, where the handler closes the frame dialog and shows a network error.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.PayResult;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

//submit change
class UpdatePayPwdResultCallback  implements CompletionListener {
    final UpdatePayPwdActivity activity;

    UpdatePayPwdResultCallback(UpdatePayPwdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        AppUtils.logWarn("content=" + result);
        Message message = activity.handler.obtainMessage();
        message.what = 1004;
        message.obj = PayResult.parseJson_2(result);
        message.sendToTarget();
    }

    @Override
    public void onException(Exception exception) {
        Message message = activity.handler.obtainMessage();
        message.what = 1005;
        message.obj = exception.getClass().getName();
        message.sendToTarget();
    }
}
