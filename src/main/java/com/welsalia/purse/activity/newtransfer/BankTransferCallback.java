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
	public void onResult(String desKey2) {
		if (!StringUtil.isEmpty(desKey2)) {
            activity.submitTransfer(desKey2);
        }
	}
}
