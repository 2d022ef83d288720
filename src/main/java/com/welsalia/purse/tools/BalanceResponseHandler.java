/*
 * Reads the balance field from a response. On status "0" it hands the formatted amount to the
 * callback; other statuses, unparsable responses and errors produce no callback.
 */
package com.welsalia.purse.tools;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;

class BalanceResponseHandler implements CallbackListener {

    private final ResultCallback callback;

    final CommonHelper utils;

    BalanceResponseHandler(CommonHelper utils, ResultCallback callback) {
        this.utils = utils;
        this.callback = callback;
    }

    @Override
    public void onError(Exception e){}


    @Override
    public void onSuccess(String response) {
        ResultCode priceInfo = ResultCode.parseJson(response, "balance");
        if (priceInfo != null
                && "0".equals(priceInfo.getStatus())) {
            // getResultValue1 holds the "balance" value because that key was passed to parseJson.
            String amount = CommonHelper.formatAmountString(priceInfo.getResultValue1());
            callback.onResult(amount);
        }
    }
}
