/*
 * Receives the request token for bank card approval and posts the approval request. It reads the
 * card number, phone, SMS code, bank code and region codes that NewBankAuthActivity's bank lookup
 * and province and city pickers filled in earlier. The reply goes to AuthDetailResponseHandler,
 * which is handed this callback.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class ApproveTokenCallback implements ResultCallback{
	
	final NewBankAuthActivity activity;

	ApproveTokenCallback(NewBankAuthActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String token) {
		// The token is stored on the activity first, and the map then reads it back from there, so
		// both hold the same value.
		this.activity.token = token;
		Map<String, String> parmsMap = new HashMap<String, String>();
		parmsMap.put("token", this.activity.token);
		parmsMap.put("bankCode", this.activity.bankCode);
		// Spaces are stripped from the card and phone values but only trimmed from the SMS code;
		// for example, " 6222 0200 1234 " is sent as "622202001234".
		parmsMap.put("bankCard", this.activity.bankCardEdit.getText().toString().trim().replace(" ", ""));
		parmsMap.put("mobile", this.activity.phoneEdit.getText().toString().trim().replace(" ", ""));
		parmsMap.put("smsCode", this.activity.verifyCodeEdit.getText().toString().trim());
		parmsMap.put("provinceNo", this.activity.provinceCode);
		parmsMap.put("cityNo", this.activity.cityCode);
		parmsMap.put("signFlag", "0");

		RequestParams param = new RequestParams();
		// The whole map is signed under the reqData key with the dKey from the application's user
		// info.
		param.addSignedParamWithKey("reqData", parmsMap, this.activity.application.getUserInfo().getdKey());
		this.activity.requestClient.requestWithCallback(this.activity.bankApproveUrl, param, new AuthDetailResponseHandler(this), false, true, null);
	}
}
