/*
 * Receives a token from a token-fetch step and posts it, with Flag "0", as a signed reqData
 * parameter to the set-payment-code endpoint through the activity's sessionHelper;
 * EnablePaymentCallback handles the reply.
 */
package com.welsalia.purse.activity.paymentcode;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置付款码功能
 */
class EnablePaymentListener implements ResultCallback {

	final PayQrCodeActivity activity;

	EnablePaymentListener(PayQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String resultContent) {
		// 组装需加密请求数据
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("token", resultContent);
		postData.put("Flag", "0");

		// 组装请求params
		RequestParams requestParams = new RequestParams();
		// The map is signed under the current user's dKey, the same key that the other callbacks
		// in this package pass through RsaUtils.decrypt to read encrypted replies.
		requestParams.addSignedParamWithKey("reqData",
				postData,
				this.activity.application.getUserInfo().getdKey());

		// do request
		this.activity.sessionHelper.requestWithCallback(
				"https://mobile.zfbill.com/setPaymentCodeFunction.htm",
				requestParams,
				new EnablePaymentCallback(this),
				false,
				false,
				null);
	}

}
