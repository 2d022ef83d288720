/*
 * Sends the entered SMS code, together with the token received through onResult, to the
 * submit-withholding endpoint. SubmitWithholdingCallback handles the response.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class SubmitWithholdingRequest implements ResultCallback {
	final BankCardPhoneCheckActivity activity;

	SubmitWithholdingRequest(BankCardPhoneCheckActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String result) {
		Map<String, String> reqData = new HashMap<String, String>();
		reqData.put("token", result);
		reqData.put("smsCode", activity.validateCodeEditText.getText().toString());

		RequestParams params = new RequestParams();
		// Unlike the save request, reqData is added through addParam without a signing key, and
		// the SMS code is sent untrimmed.
		params.addParam("reqData", reqData);
		ApiClient.requestLegacy("/submitWithholdingInfo.htm", params, new SubmitWithholdingCallback(this, activity), true, true, null);
	}
}
