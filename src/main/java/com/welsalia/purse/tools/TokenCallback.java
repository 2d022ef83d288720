package com.welsalia.purse.tools;

/**
 * 申请 token 的回调
 */
public interface TokenCallback {
    /**
     * Called once per completed request; onFailure follows a request exception instead.
     */
    void onSuccess(String token);

    void onFailure();
}
