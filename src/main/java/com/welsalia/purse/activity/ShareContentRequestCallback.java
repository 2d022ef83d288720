/*
 * First step of fetching share content. The token received here is stored as the activity's
 * shareContent, then sent with the invitation type as a signed reqData request to
 * /getShareContent.htm. ShareContentResponseCallback decrypts the reply.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class ShareContentRequestCallback implements ResultCallback {
	final ShareFriendActivity activity;
	private final int invitationType;

	ShareContentRequestCallback(ShareFriendActivity activity, int invitationType) {
		this.activity = activity;
		this.invitationType = invitationType;
	}

	@Override
	public void onResult(String token) {
		activity.shareContent = token;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", activity.shareContent);
		params.put("invitationType", String.valueOf(invitationType));
		RequestParams requestParams = new RequestParams();
		// Signed with the user's dKey; the response callback derives its decryption key from the
		// same dKey.
		requestParams.addSignedParamWithKey("reqData", params,
				activity.application.getUserInfo().getdKey());
		ApiClient.send(
				"/getShareContent.htm",
				requestParams,
				new ShareContentResponseCallback(this, activity,
						invitationType), true, false, null);
	}
}
