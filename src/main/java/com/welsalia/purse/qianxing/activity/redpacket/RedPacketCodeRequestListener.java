/*
 * When given a token, builds the request for /getRedPacketCode.htm from that token and the owner's
 * "id" intent extra. It sends the request with a RedPacketCodeHandler to take the reply.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成口令卡：带token请求群红包(id)的口令，结果由RedPacketCodeHandler打开口令卡
 */
class RedPacketCodeRequestListener implements ResultCallback {

	final PlaySuccess2 owner;

	RedPacketCodeRequestListener(PlaySuccess2 owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String token) {
		Map<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("token", token);
		contentMap.put("id", owner.getIntent().getStringExtra("id"));
		RequestParams params = new RequestParams();
		// The map is signed with the session's dKey and added as the single reqData parameter.
		params.addSignedParamWithKey("reqData", contentMap, owner.application.getSession().getdKey());
		ApiClient.send("/getRedPacketCode.htm", params, new RedPacketCodeHandler(this, owner), true, false, null);
	}
}
