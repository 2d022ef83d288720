package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

/**
 * 非空结果保存为 token
 *
 */
class TransferRemarkCallback implements ResultCallback {
	final NewTransferActivity activity;

	TransferRemarkCallback(NewTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String desKey2) {
		if (!StringUtil.isEmpty(desKey2)) {
        	activity.token = desKey2;
        }
	}
}
