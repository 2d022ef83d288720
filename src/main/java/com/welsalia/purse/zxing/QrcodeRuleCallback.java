/*
 * Network callback for the bus QR code rule request, reporting through the CaptureActivity's
 * resultHandler: an error posts code 1003 with the exception class name, and a success posts code
 * 1000 with the JSON parsed into a BusQrcodeRule.
 */
package com.welsalia.purse.zxing;

import android.os.Message;

import com.welsalia.purse.bean.BusQrcodeRule;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;

class QrcodeRuleCallback implements CallbackListener {

    final CaptureActivity activity;

    QrcodeRuleCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        Message msg = activity.resultHandler.obtainMessage();
        msg.obj = e.getClass().getName();
        msg.what = 1003;
        msg.sendToTarget();
    }

    @Override
    public void onSuccess(String jsonString) {
        // requestCount rises only on success, before the message is posted, so failed requests are
        // never counted.
        activity.requestCount++;
        Message msg = activity.resultHandler.obtainMessage();
        msg.what = 1000;
        msg.obj = JsonParser2.parseJson(jsonString, BusQrcodeRule.class);
        msg.sendToTarget();
    }
}
