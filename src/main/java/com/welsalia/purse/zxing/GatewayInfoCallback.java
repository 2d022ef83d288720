/*
 * Network callback for the gateway-info request that reports through the CaptureActivity's
 * resultHandler: an error posts code 1003 and a success posts code 1005 with the JSON parsed into
 * a GatewayInfo.
 */
package com.welsalia.purse.zxing;

import android.os.Message;

import com.welsalia.purse.bean.GatewayInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;

class GatewayInfoCallback implements CallbackListener {

    final CaptureActivity activity;

    GatewayInfoCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        Message msg = activity.resultHandler.obtainMessage();
        msg.what = 1003;
        // Only the exception's class name is sent, as a String, so the handler of 1003 never sees
        // the exception object or its message.
        msg.obj = e.getClass().getName();
        msg.sendToTarget();
    }

    @Override
    public void onSuccess(String jsonString) {
        Message msg = activity.resultHandler.obtainMessage();
        msg.what = 1005;
        msg.obj = JsonParser2.parseJson(jsonString, GatewayInfo.class);
        msg.sendToTarget();
    }
}
