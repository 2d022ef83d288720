/*
 * Passes the token from the pull-up token request to requestPacketInfo with false, so the next
 * page loads without clearing the list.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;

class NextPageResultCallback implements ResultCallback {
    final InfoRefreshListener owner;

    NextPageResultCallback(InfoRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response) {
        owner.activity.requestPacketInfo(false, response);
    }
}
