/*
 * Hands the result of the token request started by the confirm-screen click listener to that
 * listener's activity, which submits the withdrawal with it.
 */
package com.welsalia.purse.activity.newwithdraw;

import com.welsalia.purse.tools.ResultCallback;

/**
 * 提交前请求的结果回调，交由界面提交提现
 * 
 *
 */
class GetCashSmsCallback implements ResultCallback {

	final GetCashSureClickListener clickListener;
	
	GetCashSmsCallback(GetCashSureClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(String result) {
		clickListener.activity.submitWithdraw(result);
	}
}
