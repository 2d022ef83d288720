/*
 * Single-method callback that delivers a yes/no result.
 */
package com.welsalia.purse.tools;

public interface BoolCallback {
    void onResult(boolean result);
}
