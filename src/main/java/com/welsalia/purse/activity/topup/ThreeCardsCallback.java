/*
 * Receives the user's bound-card list for TopUpActivity, stores it in bindCards and shows the
 * cards when its status is "0", otherwise shows a toast built from status and remark.
 */
package com.welsalia.purse.activity.topup;

import com.welsalia.purse.bean.ThreeCrads;
import com.welsalia.purse.tools.ValueCallback;

class ThreeCardsCallback implements ValueCallback {
    final TopUpActivity owner;

    ThreeCardsCallback(TopUpActivity activity) {
        owner = activity;
    }

    @Override
    public void onResult(Object o) {
        // A null result is ignored, leaving bindCards as it was.
        if (o != null) {
            owner.bindCards = (ThreeCrads) o;
            if ("0".equals(owner.bindCards.getStatus())) {
                owner.showBankCards(owner.bindCards);
            } else {
                owner.showToastByEcode(
                        owner.bindCards.getStatus(),
                        owner.bindCards.getRemark(),
                        owner.context);
            }
        }
    }
}
