/*
 * String-result callback joining TokenCallback and StringCallback; implementers must supply
 * onResult.
 */
package com.welsalia.purse.tools;

public interface ResultCallback extends TokenCallback, StringCallback {

    void onResult(String result);
}
