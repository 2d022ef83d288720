/*
 * After a token is obtained, sends that token and the given memberId to the delete-history-sendee
 * endpoint through ApiClient.requestLegacy. DeleteHistorySendeeResponse receives the reply.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class DeleteHistorySendeeCallback implements ResultCallback {
    final SetRedSendee activity;
    private final String memberId;

    DeleteHistorySendeeCallback(SetRedSendee activity, String memberId) {
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public void onResult(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("memberId", memberId);
        RequestParams encryptParams = new RequestParams();
        // Unlike the pay callbacks, reqData is added with addParam and is not signed with the
        // session key.
        encryptParams.addParam("reqData", params);
        ApiClient.requestLegacy("/deleteHistorySendee.htm", encryptParams, new DeleteHistorySendeeResponse(this, activity), true, false, null);
    }
}
