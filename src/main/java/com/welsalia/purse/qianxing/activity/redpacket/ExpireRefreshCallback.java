/*
 * Handles the token for a pull-down refresh of the Expire screen. On success it requests details
 * with refresh true and posts ScrollToTopTask on the scroll view 200 ms later; on failure it only
 * ends the refresh.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.tools.TokenCallback;

class ExpireRefreshCallback implements TokenCallback {

    final ExpireRefreshListener callback;

    ExpireRefreshCallback(ExpireRefreshListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        callback.activity.finishRefresh(true);
    }

    @Override
    public void onSuccess(String token) {
        callback.activity.requestRedDetail(true, token);
        callback.activity.scrollView.postDelayed(new ScrollToTopTask(this), 200);
    }
}
