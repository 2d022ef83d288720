/*
 * Runs when the claim success dialog is answered. It opens the main activity whatever the boolean
 * result is, and records a coupon analytics event unless AppFlags.isRefreshing is set.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.tools.CommonHelper;
import com.umeng.analytics.MobclickAgent;

class ReceiveCashDialogCallback implements BooleanCallback {
    final ReceiveCashResponseListener owner;

    ReceiveCashDialogCallback(ReceiveCashResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean result) {
        CommonHelper.getInstance().startMainActivity(owner.activity.context);
        if(!AppFlags.isRefreshing){
            MobclickAgent.onEvent(owner.activity.context, "coupon", "领代金券");
        }
    }
}
