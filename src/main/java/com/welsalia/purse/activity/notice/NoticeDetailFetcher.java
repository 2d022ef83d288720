/*
 * Receives the request token and posts a detail request for the activity's current notice;
 * NoticeDetailResponseHandler handles the reply.
 */
package com.welsalia.purse.activity.notice;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class NoticeDetailFetcher implements ResultCallback {
	final NoticeDetailActivity activity;
	NoticeDetailFetcher(NoticeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String token) {
		Map<String, String> signMap = new HashMap<String, String>();
		signMap.put("token", token);
		signMap.put("id", activity.noticeInfo.getId());
		RequestParams params = new RequestParams();
		// The token and the notice id go together under "reqData" with the session's dKey, so both
		// must already be in signMap when this call is made.
		params.addSignedParamWithKey("reqData", signMap, activity.application.getSession().getdKey());
		activity.client.requestWithCallback("https://mobile.wallet.example/getNoticeDetail.htm", params, new NoticeDetailResponseHandler(this), true, true, null);
	}
	
}
