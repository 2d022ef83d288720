/*
 * Stores the token fetched after a failed verification in the sure activity's verifyToken field,
 * reached through the SureActivityHandler that created this callback.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;

class ReauthTokenCallback implements ResultCallback {
    final SureActivityHandler owner;

    ReauthTokenCallback(SureActivityHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String token) {
        owner.activity.verifyToken = token;
    }
}
