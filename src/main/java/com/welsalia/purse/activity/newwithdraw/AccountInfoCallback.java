package com.welsalia.purse.activity.newwithdraw;

import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.ResultCallback;

/**
 * Shows the refreshed balance, then reloads the bound cards; GetCashCardsCallback picks the
 * default card from them.
 */
class AccountInfoCallback implements ResultCallback {

    final NewGetCashActivity activity;

    AccountInfoCallback(NewGetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String balance) {
        activity.setTextValues(activity.hasMoneyView, balance);
        CommonHelper.getInstance().loadBindedCardList(activity.context, new GetCashCardsCallback(activity), false);
    }
}
