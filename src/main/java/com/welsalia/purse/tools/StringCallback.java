/*
 * Single-method callback that hands a String result to the caller.
 */
package com.welsalia.purse.tools;

public interface StringCallback {
    void onResult(String result);
}
