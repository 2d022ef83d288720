/*
 * When a token arrives, asks the Expire screen, reached through the refresh listener, to request
 * red packet details with the refresh flag false.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.tools.ResultCallback;

class ExpireLoadCallback implements ResultCallback {

    final ExpireRefreshListener callback;

    ExpireLoadCallback(ExpireRefreshListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String token) {
        callback.activity.requestRedDetail(false, token);
    }
}
