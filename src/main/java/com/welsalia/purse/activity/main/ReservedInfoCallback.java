/*
 * Opens the reserved-information page through the home fragment held by the balance reply handler
 * that created it; the confirmed value is not checked.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.activity.ReservedInformationActivity;
import com.welsalia.purse.tools.BooleanCallback;

class ReservedInfoCallback implements BooleanCallback {
    final BalanceQueryCallback parent;

    ReservedInfoCallback(BalanceQueryCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onResult(boolean confirmed) {
        this.parent.activity.openPage(ReservedInformationActivity.class);
    }
}
