/*
 * Posts the token with businessType "1" to the push-message-URL endpoint, signed under the user's
 * dKey; PushUrlCallback reads the reply and opens the push connection.
 */
package com.welsalia.purse.activity.paymentcode;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取推送通道地址
 */
class PushUrlListener implements ResultCallback {
	
	final PayQrCodeActivity activity;
	
	PushUrlListener(PayQrCodeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(String resultContent) {
		// 组装需加密请求数据
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("token", resultContent);
		postData.put("businessType", "1");

		// 组装请求params
		RequestParams requestParams = new RequestParams();
		requestParams.addSignedParamWithKey("reqData",
				postData,
				this.activity.application.getUserInfo().getdKey());

		// do request
		this.activity.sessionHelper = new HttpRequester(this.activity.context);
		// Unlike the other requests in this package, this call passes true as its fifth argument.
		this.activity.sessionHelper.requestWithCallback(
				"https://mobile.zfbill.com/getPushMessageUrl.htm",
				requestParams,
				new PushUrlCallback(this),
				false,
				true,
				null);

	}
		
}
