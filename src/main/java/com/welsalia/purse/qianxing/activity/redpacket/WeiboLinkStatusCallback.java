/*
 * Once a token arrives, sends the token and a link string, signed with the session key, to the
 * invitation record status endpoint. It uses ApiClient.requestLegacy rather than send, and
 * WeiboLinkStatusResponse handles the reply.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class WeiboLinkStatusCallback implements ResultCallback {
    final WeiboCallBackActivity activity;

    private final String link;

    WeiboLinkStatusCallback(WeiboCallBackActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onResult(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Unlike the other requests to this endpoint, no id or sendType is sent, only the link.
        params.put("link", link);

        RequestParams encryptedParams = new RequestParams();
        encryptedParams.addSignedParamWithKey("reqData", params, activity.application.getSessionInfo().getdKey());

        ApiClient.requestLegacy("/savaInvitationRecordsStatus.htm", encryptedParams, new WeiboLinkStatusResponse(this, activity), true, false, null);
    }
}
