/*
 * Handles the reply to the domestic transfer submission. On success it closes the loading dialog
 * and passes the Gson-parsed TransferResult to the activity. onError takes no action.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.bean.TransferResult;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.GsonParser;

class BankSureTransferListener implements CallbackListener {

    final NewTransferBankSureActivity activity;

    BankSureTransferListener(NewTransferBankSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        this.activity.closeFrameDialog();
        this.activity.handleTransferResult(GsonParser.fromJson(response, TransferResult.class));
    }
}
