/*
 * Saves a result into NewTransferActivity.token only when StringUtil.isEmpty reports it as
 * non-empty; otherwise the previous token is kept.
 */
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
	public void onResult(String token) {
		if (!StringUtil.isEmpty(token)) {
        	activity.token = token;
        }
	}
}
