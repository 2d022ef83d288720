/*
 * Receives a request token and sends the approval submission. It pairs the token with the SMS code
 * typed into PhoneCheckActivity and picks the endpoint from AuthenticateActivity.authType. It
 * stores that endpoint on the activity and hands the reply to ApproveResultHandler.
 */
package com.welsalia.purse.qianxing.activity.authentica;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.activity.AuthenticateActivity;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class ApproveSubmitCallback implements ResultCallback {
	final PhoneCheckActivity activity;

	ApproveSubmitCallback(PhoneCheckActivity authenticatePhoneNumberActivity) {
		activity = authenticatePhoneNumberActivity;
	}

	@Override
	public void onResult(String token) {
		Map<String, Object> reqData = new HashMap<String, Object>();
		reqData.put("token", token);
		reqData.put("smsCode", activity.validateCodeEditText.getText()
				.toString());
		RequestParams params = new RequestParams();
		params.addParam("reqData", reqData);
		// Types 1 and 2 each set submitUrl; any other value leaves whatever submitUrl already
		// held, which is null on first use.
		if (AuthenticateActivity.authType == 1) {
			activity.submitUrl = "/submitApproveInfo.htm";
		}
		if (AuthenticateActivity.authType == 2) {
			activity.submitUrl = "byAccountVerifySubmit.htm";
		}
		ApiClient.requestLegacy(activity.submitUrl, params,
				new ApproveResultHandler(this, activity), true, true, null);
	}
}
