/*
 * Receives the charge-limit request result for UserQcodeSetMoneyActivity and passes it to the
 * activity's handler as message 1000 or 1001.
 */
package com.welsalia.purse.activity;

import android.os.Message;

import com.welsalia.purse.model.ChargeInfo;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class ChargeInfoCallback4 implements CompletionListener {
    final UserQcodeSetMoneyActivity activity;

    ChargeInfoCallback4(UserQcodeSetMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String result) {
        AppUtils.logWarn("content=" + result);

        // Only a completed request adds to unusedCount. UserQcodeSetMoneyHandler closes the dialog
        // when this counter reaches 3.
        activity.unusedCount++;
        Message msg = activity.handler.obtainMessage();
        msg.what = 1000;
        msg.obj = ChargeInfo.parseJson(result);
        msg.sendToTarget();
    }

    @Override
    public void onException(Exception e) {
        // A failure sends 1001 with no payload and does not add to unusedCount.
        Message msg = activity.handler.obtainMessage();
        msg.what = 1001;
        msg.sendToTarget();
    }

}
