/*
 * Continues the bank transfer once a token arrives. A token that StringUtil.isEmpty reports as
 * non-empty is passed to submitTransfer; otherwise only the frame dialog is closed.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

/**
 * 银行转账回调
 *
 */
class BankTransferCallback implements ResultCallback {
	final NewTransferBankActivity activity;

	BankTransferCallback(NewTransferBankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String token) {
		if (!StringUtil.isEmpty(token)) {
            activity.submitTransfer(token);
        } else {
            NewTransferBankActivity.closeFrameDialog();
        }
	}
}
