package com.welsalia.purse.activity;

import com.welsalia.purse.tools.ResultCallback;

class NextStepCallback implements ResultCallback {

	final GetCashBankCardSureActivity activity;
	NextStepCallback(GetCashBankCardSureActivity paramActivity){
		activity = paramActivity;
	}
	@Override
	public void onResult(String reslut) {
		// The result goes to handleToken unchanged, empty or not.
		activity.submitBankCard(reslut);
	}

}
