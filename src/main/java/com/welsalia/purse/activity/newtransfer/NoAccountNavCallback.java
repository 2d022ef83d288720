/*
 * Dialog callback created by NewTransferCheckCallback. For any boolean result it starts
 * NewTransferNoAccountActivity with the checked accountNo as the "phone" extra.
 */
package com.welsalia.purse.activity.newtransfer;

import android.content.Intent;

import com.welsalia.purse.tools.BooleanCallback;

/**
 * 未注册转账跳转回调
 *
 */
class NoAccountNavCallback implements BooleanCallback {
	final NewTransferCheckCallback parent;

	NoAccountNavCallback(NewTransferCheckCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean result) {
		Intent intent = new Intent(parent.activity,
				NewTransferNoAccountActivity.class);
		intent.putExtra("phone", parent.activity.accountNo);
		parent.activity.startActivity(intent);
	}
}
