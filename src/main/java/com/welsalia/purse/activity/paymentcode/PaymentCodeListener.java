/*
 * Posts the fetched token with payType "0" as a signed reqData parameter to the get-payment-code
 * endpoint, reusing the activity's sessionHelper; PaymentCodeCallback turns the reply into the QR
 * image.
 */
package com.welsalia.purse.activity.paymentcode;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取付款码生成串
 */
class PaymentCodeListener implements ResultCallback {
	
	final PayQrCodeActivity activity;
	
	PaymentCodeListener(PayQrCodeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(String resultContent) {
		// 组装需加密请求数据
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("token", resultContent);
		postData.put("payType", "0");

		// 组装请求params
		RequestParams requestParams = new RequestParams();
		// Signed with the user's dKey; PaymentCodeCallback reads the reply's dataContent back
		// using a key derived from the same dKey.
		requestParams.addSignedParamWithKey("reqData",
				postData,
				this.activity.application.getUserInfo().getdKey());

		// do request
		this.activity.sessionHelper.requestWithCallback(
				"https://mobile.zfbill.com/getPaymentCode.htm",
				requestParams,
				new PaymentCodeCallback(this),
				false,
				false,
				null);

	}
		
}
