/*
 * Sends the agreement-signing request for the add-bank-card screen when a token arrives. The
 * token, a fixed signFlag and the typed mobile number are signed as reqData and posted to the
 * activity's agreementUrl, with AddBankCardNextCallback handling the reply.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class AddBankCardSignCallback implements ResultCallback {
	
	final AddBankCardNextActivity activity;
	
	AddBankCardSignCallback(AddBankCardNextActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		Map<String, Object> reqData = new HashMap<String, Object>();
		reqData.put("token", result);
		reqData.put("signFlag", "0");
		reqData.put("mobileNo",activity.mobileEditText.getText().toString().trim().replace(" ", ""));
		
		if ("TopUpActivity".equals(activity.fromWhere)) {
			reqData.put("zhb", activity.zhbCode);
			// From the top-up screen the request also carries zhbCode and goes to the recharge
			// agreement URL, which stays stored on the activity after this call.
			activity.agreementUrl = "https://mobile.wallet.example/signTheUserAgreementForRecharge.htm";
		}
		
		RequestParams params = new RequestParams();
		params.addSignedParamWithKey("reqData", reqData, activity.application.getUserInfo().getdKey());
		
		activity.requestHelper.sendRequest(activity.agreementUrl, params, new AddBankCardNextCallback(this), false, false, null);
	}
}
