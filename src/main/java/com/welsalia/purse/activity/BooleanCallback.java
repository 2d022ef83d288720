/*
 * Single-method callback that hands a true or false outcome back to its caller.
 */
package com.welsalia.purse.activity;

public interface BooleanCallback {
    /**
     * 成功了。可能是确定、是、成功的名义
     */
    void onResult(boolean result);
}
