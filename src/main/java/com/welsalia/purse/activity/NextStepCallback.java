package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;

class NextStepCallback implements ResultCallback {

	final GetCashBankCardSureActivity activity;
	NextStepCallback(GetCashBankCardSureActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(String reslut) {
		// The result goes to submitBankCard unchanged, empty or not.
		activity.submitBankCard(reslut);
	}

}
