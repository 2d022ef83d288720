package com.welsalia.purse.qianxing.activity.redpacket;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

/**
 * Uses the token to pay for a per-packet group red packet. needPwdFlag is sent as "false".
 */
class CommonGroupPayTokenListener
    implements ResultCallback
{

    CommonGroupPayTokenListener(SetGroupRedAmount activity)
    {
        this.activity = activity;
    }

    public void onResult(String token)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("token", token);
        hashmap.put("needPwdFlag", "false");
        RequestParams requestparams = new RequestParams();
        // reqData is signed with the user's dKey.
        requestparams.addSignedParamWithKey("reqData", hashmap, activity.application.getUserInfo().getdKey());
        ApiClient.send("/commonGroupRedPacketPay.htm", requestparams, new CommonGroupPayCallback(this, activity), false, true, null);
    }

    final SetGroupRedAmount activity;
}
