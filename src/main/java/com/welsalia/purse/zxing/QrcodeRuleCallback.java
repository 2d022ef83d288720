package com.welsalia.purse.zxing;

import android.os.Message;

import com.welsalia.purse.bean.BusQrcodeRule;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;

/**
 * Posts the rule request outcome to the activity's resultHandler: what 1000 carries the parsed
 * BusQrcodeRule, 1003 the exception class name.
 */
class QrcodeRuleCallback implements CallbackListener {

    final CaptureActivity activity;

    QrcodeRuleCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        Message msg2 = activity.resultHandler.obtainMessage();
        msg2.obj = e.getClass().getName();
        msg2.what = 1003;
        msg2.sendToTarget();
    }

    @Override
    public void onSuccess(String jsonString) {
        // Only successful responses count toward requestCount.
        activity.requestCount++;
        Message msg2 = activity.resultHandler.obtainMessage();
        msg2.what = 1000;
        msg2.obj = JsonParser2.parseJson(jsonString, BusQrcodeRule.class);
        msg2.sendToTarget();
    }
}
