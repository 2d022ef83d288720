/*
 * After a token is obtained, sends a personal red packet payment for the SetRedAmount screen,
 * signed with the session key under reqData, and routes the reply to PersonalRedPacketPayResponse.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送个人红包Callback
 */
class PersonalRedPacketPayCallback implements ResultCallback {
    final SetRedAmount activity;

    PersonalRedPacketPayCallback(SetRedAmount activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // needPwdFlag is fixed to "false" and no password is sent, unlike in the group pay
        // callbacks.
        params.put("needPwdFlag", "false");

        RequestParams encryptParams = new RequestParams();
        encryptParams.addSignedParamWithKey("reqData", params, activity.application.getSessionInfo().getdKey());
        ApiClient.send("/personalRedPacketPay.htm", encryptParams, new PersonalRedPacketPayResponse(this, activity), false, true, null);
    }
}
