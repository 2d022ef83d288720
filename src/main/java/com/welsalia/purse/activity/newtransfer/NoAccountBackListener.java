/*
 * Back-button listener for the unregistered-account transfer screen; it calls the activity's
 * finish with its context.
 */
package com.welsalia.purse.activity.newtransfer;

import android.view.View;

/**
 * 未注册转账-返回按钮监听器
 *
 */
class NoAccountBackListener implements View.OnClickListener {
	final NewTransferNoAccountActivity activity;

	NoAccountBackListener(NewTransferNoAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish(activity.context);
	}
}
