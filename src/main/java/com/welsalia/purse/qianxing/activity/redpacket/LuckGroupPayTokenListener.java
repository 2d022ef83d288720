/*
 * When onResult delivers a payment token, sends the signed lucky group payment request to
 * /luckGroupRedPacketPay.htm and routes the reply to LuckGroupPayCallback.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

class LuckGroupPayTokenListener
    implements ResultCallback
{

    LuckGroupPayTokenListener(SetGroupRedAmount activity)
    {
        this.activity = activity;
    }

    public void onResult(String token)
    {
        HashMap map = new HashMap();
        map.put("token", token);
        map.put("needPwdFlag", "false");
        RequestParams params = new RequestParams();
        // reqData holds only the token and a needPwdFlag of false, signed with the logged-in
        // user's dKey.
        params.addSignedParamWithKey("reqData", map, activity.application.getUserInfo().getdKey());
        ApiClient.send("/luckGroupRedPacketPay.htm", params, new LuckGroupPayCallback(this, activity), false, true, null);
    }

    final SetGroupRedAmount activity;
}
