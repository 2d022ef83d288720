/*
 * Stores the string result as the Zhb activity's dayLimit, then calls refreshBalance, which
 * therefore reads the new value.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.tools.StringCallback;

/**
 * 保存返回值并刷新智汇宝转账页面
 *
 */
class ZhbTokenCallback implements StringCallback {
	final NewTransferZHBActivity activity;

	ZhbTokenCallback(NewTransferZHBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String token) {
		activity.dayLimit = token;
		activity.refreshBalance();
	}
}
