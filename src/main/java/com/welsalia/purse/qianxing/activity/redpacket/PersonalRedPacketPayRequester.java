/*
 * Pays a personal red packet once a token arrives. The password typed in account.passwordEdit is
 * trimmed and MD5-hashed and sent with account.getCountText() as needPwdFlag. The data is signed
 * with the session dKey and posted to /personalRedPacketPay.htm, and RedPacketFinishCallback
 * receives the reply.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人红包支付
 */
class PersonalRedPacketPayRequester implements ResultCallback {

	final Account account;
	
	PersonalRedPacketPayRequester(Account account) {
		this.account = account;
	}

	@Override
	public void onResult(String token) {
		Map<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("token", token);
		// The text is trimmed before hashing, so " 123 " and "123" produce the same digest.
		contentMap.put("paymentPwd", CryptoUtils.md5(account.passwordEdit.getText().toString().trim()));
		contentMap.put("needPwdFlag", account.getCountText());
		RequestParams params = new RequestParams();
		params.addSignedParamWithKey("reqData", contentMap, account.application.getSession().getdKey());
		ApiClient.send("/personalRedPacketPay.htm", params, new RedPacketFinishCallback(this, account), false, true, null);
	}
}
