/*
 * Records a share: the received token and the shared link go into a reqData map signed with the
 * user's dKey. The map is posted to /savaShareRecordsStatus.htm, and ShareRecordResponseCallback
 * receives the reply.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class ShareRecordRequestCallback implements ResultCallback {
	final ShareFriendActivity activity;
	private final String link;

	ShareRecordRequestCallback(ShareFriendActivity activity, String link) {
		this.activity = activity;
		this.link = link;
	}

	@Override
	public void onResult(String token) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("link", link);
		RequestParams requestParams = new RequestParams();
		requestParams.addSignedParamWithKey("reqData", params,
				activity.application.getUserInfo().getdKey());
		ApiClient.send("/savaShareRecordsStatus.htm", requestParams,
				new ShareRecordResponseCallback(this, activity), true, false,
				null);
	}
}
