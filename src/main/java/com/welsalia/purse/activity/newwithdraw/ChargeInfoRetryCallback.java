/*
 * Receives the account-info result started by ChargeInfoCallback, stores it as dayMaxMoney, shows
 * it in hasMoneyView, then requests exchange rates.
 */
package com.welsalia.purse.activity.newwithdraw;

import com.welsalia.purse.tools.ResultCallback;

class ChargeInfoRetryCallback implements ResultCallback {

    final ChargeInfoCallback callback;

    ChargeInfoRetryCallback(ChargeInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        // Once this is non-empty, a later ChargeInfoCallback no longer reloads account info.
        callback.activity.dayMaxMoney = result;
        callback.activity.setTextValues(callback.activity.hasMoneyView, callback.activity.dayMaxMoney);
        callback.activity.requestExchangeRate();
    }
}
