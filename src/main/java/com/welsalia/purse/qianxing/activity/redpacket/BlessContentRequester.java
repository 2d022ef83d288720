/*
 * Sends the typed thank-you text for a red packet once a token arrives. The token, the packet id
 * from the screen's intent and details.thankText go into one reqData entry signed with the session
 * dKey, which is posted to /sendBlessContent.htm; BlessContentResponseHandler handles the reply.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class BlessContentRequester implements ResultCallback {

	final RedDetails details;
	
	BlessContentRequester(RedDetails details) {
		this.details = details;
	}

	@Override
	public void onResult(String token) {
		Map<String, String> contentMap = new HashMap<String, String>();
		contentMap.put("token", token);
		// The id comes from an extra on the intent that opened RedDetails; when that extra is
		// absent, getStringExtra returns null and null goes into the map.
		contentMap.put("id", details.intent.getStringExtra("id"));
		contentMap.put("blessContent", details.thankText);
		RequestParams params = new RequestParams();
		params.addSignedParamWithKey("reqData", contentMap, details.application.getSession().getdKey());
		ApiClient.requestLegacy("/sendBlessContent.htm", params, new BlessContentResponseHandler(this, details), true, true, null);
	
	}
}
