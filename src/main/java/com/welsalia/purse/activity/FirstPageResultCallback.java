/*
 * Passes the token from the pull-down token request to requestPacketInfo with true, so the first
 * page is reloaded.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;

class FirstPageResultCallback implements ResultCallback {
    final InfoRefreshListener owner;

    FirstPageResultCallback(InfoRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response) {
        owner.activity.requestPacketInfo(true, response);
    }
}
