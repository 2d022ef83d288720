/*
 * Receives the token fetched after commit and hands it to submitRecharge through the click
 * listener's activity.
 */
package com.welsalia.purse.activity.newwithdraw;

import com.welsalia.purse.tools.ResultCallback;

class GetCashResultListener implements ResultCallback {
    final GetCashClickListener clickListener;

    GetCashResultListener(GetCashClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String value) {
        clickListener.activity.submitRecharge(value);
    }
}
