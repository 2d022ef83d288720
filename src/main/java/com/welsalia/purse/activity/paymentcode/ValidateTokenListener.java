/*
 * Receives the token from PayValidateActivity.submitValidate and posts the validation request. It
 * sends the MD5 of the trimmed password when needFlag is "0" and the trimmed SMS code otherwise,
 * always with requestId; PaymentPayCallback handles the reply.
 */
package com.welsalia.purse.activity.paymentcode;

import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

class ValidateTokenListener implements ResultCallback
{

	final PayValidateActivity activity;

	ValidateTokenListener(PayValidateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(String resultContent)
	{
		// 组装需加密请求数据
		Map<String, Object> postData = new HashMap<String, Object>();
		postData.put("token", resultContent);
		// Any needFlag other than "0", including null, sends smsCode instead of a password.
		if ("0".equals(activity.needFlag))
		{
			String payPwd = activity.pwdEditText.getText().toString().trim();
			postData.put("paymentPwd", CryptoUtils.md5(payPwd));
		}
		else
		{
			String smsCode = activity.smsCodeEditText.getText().toString().trim();
			postData.put("smsCode", smsCode);
		}
		// requestId is null when the intent lacked it, and it is put into the map as is.
		postData.put("requestId", activity.requestId);
		
		// 组装请求params
		RequestParams requestParams = new RequestParams();
		requestParams.addSignedParamWithKey("reqData",
				postData,
				activity.application.getUserInfo().getdKey());

		// Each submission builds its own HttpRequester on the activity's Context field rather than
		// using a shared one.
		HttpRequester request = new HttpRequester(activity.Context);
		request.requestWithCallback("https://mobile.zfbill.com/getPaymentCodePay.htm",
				requestParams,
				new PaymentPayCallback(this),
				false,
				false,
				null);
	}

	

}
