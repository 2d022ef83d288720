/*
 * Stores the card lookup result on the activity, takes its bank list and lets chooseDefaultBank
 * pick from it.
 */
package com.welsalia.purse.activity.newwithdraw;

import com.welsalia.purse.bean.ThreeCrads;
import com.welsalia.purse.tools.ValueCallback;

class GetCashCardsCallback implements ValueCallback {

    final NewGetCashActivity activity;

    GetCashCardsCallback(NewGetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // A null result keeps the earlier cards and list. The cast requires a ThreeCrads instance.
        if (result != null) {
            activity.threeCards = (ThreeCrads) result;
            activity.bankList = activity.threeCards.getBankList();
            activity.chooseDefaultBank();
        }
    }
}
