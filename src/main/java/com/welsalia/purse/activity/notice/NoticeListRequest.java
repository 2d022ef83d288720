/*
 * Receives the token and posts a request for one page of system notices, passing the reload flag
 * on to the response handler.
 */
package com.welsalia.purse.activity.notice;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class NoticeListRequest implements ResultCallback{
	final NoticeListActivity activity;
	private final boolean reload;
	NoticeListRequest(NoticeListActivity activity, boolean reload) {
		this.activity = activity;
		this.reload = reload;
	}

	@Override
	public void onResult(String token) {
		Map<String, String> signMap = new HashMap<String, String>();
		signMap.put("token", token);
		// page is read when the token arrives, so the value sent is the one set by
		// LoadMoreRunnable's increment or a reload's reset before loadNotices.
		signMap.put("requestPage", String.valueOf(activity.page));
		RequestParams params = new RequestParams();
		params.addSignedParamWithKey("reqData", signMap, activity.application.getSession().getdKey());
		activity.client.requestWithCallback("https://mobile.wallet.example/getSysNotices.htm", params, new NoticeListResponseHandler(this,reload), true, true, null);
	}
}
