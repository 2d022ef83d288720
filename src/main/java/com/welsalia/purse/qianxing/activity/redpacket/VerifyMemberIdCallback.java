/*
 * When a token arrives, checks the member id typed into SetRedSendee. The input is trimmed, passed
 * through TextFormatter.formatInput, signed with the session key and sent to the verify endpoint.
 * VerifyMemberIdResponse adds the member if the check succeeds.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.TextFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * 校验memberId Callback
 */
class VerifyMemberIdCallback implements ResultCallback {
    final SetRedSendee activity;

    VerifyMemberIdCallback(SetRedSendee activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("memberId", TextFormatter.formatInput(activity.idNumberEdit.getText().toString().trim()));
        RequestParams encryptParams = new RequestParams();
        encryptParams.addSignedParamWithKey("reqData", params, activity.application.getSessionInfo().getdKey());
        ApiClient.send("/verifyMemberId.htm", encryptParams, new VerifyMemberIdResponse(this, activity), true, true, null);
    }
}
