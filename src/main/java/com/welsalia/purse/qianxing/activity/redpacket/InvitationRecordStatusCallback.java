/*
 * Once a token arrives, records the channel a red packet invitation was shared through. It sends
 * the token, the id extra from ShareTypeSelectActivity's intent and the given sendType, signed
 * with the session key, to the invitation record status endpoint.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class InvitationRecordStatusCallback implements ResultCallback {

    final ShareTypeSelectActivity activity;

    private final String sendType;

    InvitationRecordStatusCallback(ShareTypeSelectActivity activity, String sendType) {
        this.activity = activity;
        this.sendType = sendType;
    }

    @Override
    public void onResult(String token) {
        final Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // If the launching intent has no id extra, null is stored, which HashMap accepts.
        params.put("id", activity.getIntent().getStringExtra("id"));
        params.put("sendType", sendType);

        RequestParams encryptedParams = new RequestParams();
        encryptedParams.addSignedParamWithKey("reqData", params, activity.application.getSessionInfo().getdKey());
        ApiClient.send("/savaInvitationRecordsStatus.htm", encryptedParams, new InvitationRecordStatusResponse(this, activity), true, false, null);
    }
}
