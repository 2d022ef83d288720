/*
 * Extracts a token from the response with VerifyMsg.parseJsonToken and passes it to the listener.
 */
package com.welsalia.purse.tools;

import com.welsalia.purse.model.VerifyMsg;
import com.welsalia.purse.net.CallbackListener;

class TokenCallback2 implements CallbackListener {
    final CommonHelper tools;
    private final ResultCallback listener;

    TokenCallback2(CommonHelper tools, ResultCallback listener) {
        this.tools = tools;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String json) {
        String token = VerifyMsg.parseJsonToken(json);
        listener.onResult(token);
    }

    /**
     * Errors are swallowed, so the listener is never called when the request fails.
     */
    @Override
    public void onError(Exception e) {
    }
}
