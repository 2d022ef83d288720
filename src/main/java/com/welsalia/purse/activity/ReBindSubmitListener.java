/*
 * Builds the rebind submit request once a token is available. The card details come from the
 * stored bankInfo, and the reserved mobile and SMS code come from the form. The map is signed with
 * the user's dKey under reqData and sent, with ReBindSubmitCallback handling the reply.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class ReBindSubmitListener implements ResultCallback {

	final ReBindCardActivity activity;

	ReBindSubmitListener(ReBindCardActivity reBindCardActivity) {
		activity = reBindCardActivity;
	}

	@Override
	public void onResult(String token) {
		Map<String, String> reqData = new HashMap<String, String>();
		reqData.put("token", token);
		// bankInfo must already have been filled by the bind-info reply before this runs.
		reqData.put("territoryFlag", activity.bankInfo.getTerritoryFlag());
		reqData.put("bankCode", activity.bankInfo.getBankCode());
		reqData.put("bankNo", activity.bankInfo.getBankCardNo());
		reqData.put("bankName", activity.bankInfo.getBankName());
		reqData.put("provinceNo", activity.bankInfo.getProvinceNo());
		// Spaces are stripped, so a formatted entry such as "123 4567 8901" is sent as
		// "12345678901".
		reqData.put("bankReserveMobile", activity.phoneEdit.getText().toString().trim().replace(" ", ""));
		reqData.put("smsCode", activity.verifyCodeEdit.getText().toString().trim());
		// signFlag is always sent as "0".
		reqData.put("signFlag", "0");
		reqData.put("cityNo", activity.bankInfo.getCityNo());
		reqData.put("cardFlag", activity.bankInfo.getCardFlag());
		reqData.put("functionType", activity.functionType);
		RequestParams reqPara = new RequestParams();
		reqPara.addSignedParamWithKey("reqData", reqData, activity.application.getUserInfo().getdKey());
		activity.httpHelper.requestWithCallback("https://mobile.wallet-host.example/updateBankCardInfoSubmit.htm", reqPara, new ReBindSubmitCallback(this), false, false, null);
	}

}
