/*
 * Receives the pay password result for the domestic confirm button. A non-empty pinblock submits
 * the transfer, while an empty or null one closes the loading dialog that was opened before the
 * prompt.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class BankSureResultCallback implements ResultCallback {

    final BankSureClickListener clickListener;

    BankSureResultCallback(BankSureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String pinblock) {
        if (!StringUtil.isEmpty(pinblock)) {
            clickListener.activity.submitTransfer(pinblock);
        } else {
            NewTransferBankSureActivity.closeFrameDialog();
        }
    }
}
