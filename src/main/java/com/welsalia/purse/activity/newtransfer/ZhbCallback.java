/*
 * Continues the Zhb transfer. A key that StringUtil.isEmpty reports as non-empty goes to
 * submitTransfer; otherwise only the frame dialog is closed.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

/**
 * 智汇宝转账提交回调
 *
 */
class ZhbCallback implements ResultCallback {
	final NewTransferZHBActivity activity;

	ZhbCallback(NewTransferZHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String desKey) {
		if (!StringUtil.isEmpty(desKey)) {
			activity.submitTransfer(desKey);
		} else {
			NewTransferZHBActivity.closeFrameDialog();
		}
	}
}
