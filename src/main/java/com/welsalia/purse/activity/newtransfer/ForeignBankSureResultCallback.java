/*
 * Receives the pay password result for the foreign confirm button. A non-empty pinblock submits
 * the transfer, while an empty or null one closes the loading dialog that
 * ForeignBankSureClickListener opened before prompting.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class ForeignBankSureResultCallback implements ResultCallback {

    final ForeignBankSureClickListener clickListener;

    ForeignBankSureResultCallback(ForeignBankSureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String pinblock) {
        if (!StringUtil.isEmpty(pinblock)) {
            this.clickListener.activity.submitTransfer(pinblock);
        } else {
            NewTransferForeignBankSureActivity.closeFrameDialog();
        }

    }
}
