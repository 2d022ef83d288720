/*
 * Forwards the outcome of the no-account transfer payment submission to the activity's handler. A
 * completed response is parsed by JsonParser2 into a NoAccountTransferPayment and posted as what
 * 291. A failure posts the exception's class name as what 292.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.bean.NoAccountTransferPayment;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.tools.JsonParser2;

//submit
class PaySureSubmitCallback implements CompletionListener {
    final TransferNoAccountPaySureActivity activity;

    PaySureSubmitCallback(TransferNoAccountPaySureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        Message message = activity.handler.obtainMessage();
        message.what = 291;
        message.obj = JsonParser2.parseJson(result, NoAccountTransferPayment.class);
        message.sendToTarget();
    }

    @Override
    public void onException(Exception exception) {
        Message message = activity.handler.obtainMessage();
        message.what = 292;
        message.obj = exception.getClass().getName();
        message.sendToTarget();
    }
}
