/*
 * Copies a non-empty token into TopUpActivity.token; an empty result keeps the token already
 * stored there.
 */
package com.welsalia.purse.activity.topup;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class TokenCallback implements ResultCallback {
    final TopUpActivity owner;

    TokenCallback(TopUpActivity activity) {
        owner = activity;
    }

    @Override
    public void onResult(String token) {
        if (!StringUtil.isEmpty(token)) {
            owner.token = token;
        }
    }
}
