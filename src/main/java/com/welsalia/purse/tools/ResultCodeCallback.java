/*
 * Receives a parsed ResultCode; AccountCheckResponseHandler calls it only when parsing succeeded.
 */
package com.welsalia.purse.tools;

import com.welsalia.purse.model.ResultCode;

public interface ResultCodeCallback {

    void onResult(ResultCode value);
}
