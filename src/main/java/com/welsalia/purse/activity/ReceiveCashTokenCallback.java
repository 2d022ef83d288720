/*
 * Continues the claim once the token lookup returns. A non-empty token calls receiveCash; an empty
 * or null one only closes the loading dialog opened by ReceiveCashClickListener.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class ReceiveCashTokenCallback implements ResultCallback {
    final ReceiveCashClickListener owner;

    ReceiveCashTokenCallback(ReceiveCashClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {

        if (!(StringUtil.isEmpty(result))) {
            owner.activity.receiveCash(result);
        } else {
            ReceiveCashActivity.closeFrameDialog();
        }
    }
}
