/*
 * Asks the server for the state of a group red packet that has not been opened yet. Once a token
 * arrives, it signs the token and the code held in activity.password with the session dKey and
 * posts them to /getNotOpenGroupRedPacketInfo.htm; NotOpenRedPacketResponseHandler then chooses
 * the next screen.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class NotOpenRedPacketRequester implements ResultCallback {

	final Red activity;
	
	NotOpenRedPacketRequester(Red activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String token) {
		Map<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("token", token);
		contentMap.put("redPacketCode", activity.password);
		RequestParams params = new RequestParams();
		params.addSignedParamWithKey("reqData", contentMap, activity.application.getSession().getdKey());
		ApiClient.send("/getNotOpenGroupRedPacketInfo.htm", params, new NotOpenRedPacketResponseHandler(this, activity), false, true, null);
	}
}
