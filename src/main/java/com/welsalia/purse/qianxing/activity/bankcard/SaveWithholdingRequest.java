/*
 * Builds and sends the save-withholding request once a token arrives through onResult. The
 * identity values come from the activity's intent extras; the bank code, card, phone, password and
 * verification code come from its fields. The response goes to SaveWithholdingCallback, which
 * resets the activity's submit state.
 */
package com.welsalia.purse.qianxing.activity.bankcard;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

class SaveWithholdingRequest implements ResultCallback {
	final BankCardInformationActivity activity;
	
	SaveWithholdingRequest(BankCardInformationActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String result) {
		Map<String, String> reqData = new HashMap<String, String>();
		// The string passed to onResult is sent as the token.
		reqData.put("token", result);
		reqData.put("territoryFlag", "1");
		reqData.put("realName", activity.getIntent().getStringExtra("realName"));
		reqData.put("idNum", activity.getIntent().getStringExtra("idNum"));
		reqData.put("bankCode", activity.bankCode);
		// Card and phone numbers lose both surrounding and inner spaces, so "6222 0000 1111" is
		// sent as "622200001111".
		reqData.put("bankNo", activity.bankCardNumberEditText.getText().toString().trim().replaceAll(" ", ""));
		// Province and city ids are sent only when the bank code is not ICBC. For ICBC they are
		// left out of reqData.
		if (!"ICBC".equals(activity.bankCode)) {
			reqData.put("cityId", activity.cityCode);
			reqData.put("provinceId", activity.provinceCode);
		}
		reqData.put("mobileNo", activity.phoneNumberEditText.getText().toString().trim().replaceAll(" ", ""));
		// The password is trimmed and sent as an MD5 digest from CryptoUtils rather than as the
		// entered text.
		reqData.put("paymentPwd", CryptoUtils.md5(activity.passwordEditText.getText().toString().trim()));
		reqData.put("veryfyCode", activity.validateCodeEditText.getText().toString());

		RequestParams params = new RequestParams();
		// reqData is signed with the dKey from the application's user info, so that user info must
		// be non-null when this runs.
		params.addSignedParamWithKey("reqData", reqData, activity.application.getUserInfo().getdKey());
		ApiClient.requestLegacy("/saveWithholdingInfo.htm", params, new SaveWithholdingCallback(this, activity), true, true, null);
	}
}
