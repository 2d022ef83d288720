package com.welsalia.purse.tools;

/**
 * 申请 token 的回调
 */
public interface TokenCallback {
    /**
     * Called once per completed request; onFailure follows a request exception instead.
     */
    default void onSuccess(String token) {
        onResult(token);
    }

    default void onFailure() {
    }

    /**
     * The ResultCallback form of onSuccess; each answers for the other.
     */
    default void onResult(String result) {
        onSuccess(result);
    }
}
