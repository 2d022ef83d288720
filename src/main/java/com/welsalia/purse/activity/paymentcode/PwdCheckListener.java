/*
 * Sends the token and the MD5 of the trimmed password from the activity's pwdEdit to the
 * password-check endpoint, signed under the user's dKey; PwdCheckCallback handles the reply.
 */
package com.welsalia.purse.activity.paymentcode;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

class PwdCheckListener implements ResultCallback {

	final OpenPayQrCodeActivity activity;

	PwdCheckListener(OpenPayQrCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String resultContent) {
		// 组装需加密请求数据
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("token", resultContent);
		// The input is trimmed before hashing, so "123456 " and "123456" produce the same digest.
		String payPwd = this.activity.pwdEdit.getText().toString().trim();
		postData.put("paymentPwd", CryptoUtils.md5(payPwd));
		// 组装请求params
		RequestParams requestParams = new RequestParams();
		requestParams.addSignedParamWithKey(
				"reqData",
				postData,
				this.activity.application.getUserInfo().getdKey());

		// do request
		this.activity.sessionHelper.requestWithCallback(
				"https://mobile.zfbill.com/checkPaymentPwd.htm",
				requestParams,
				new PwdCheckCallback(this),
				false,
				false,
				null);

	}

}
