/*
 * Builds and sends the lucky group packet creation request once a payment token arrives. It reads
 * the count and blessing from SetGroupRedAmount at that moment and posts them to
 * /setLuckGroupRedPacket.htm.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

class LuckGroupSendTokenListener
    implements ResultCallback
{

    LuckGroupSendTokenListener(SetGroupRedAmount activity, double amount)
    {
        this.activity = activity;
        this.amount = amount;
    }

    public void onResult(String token)
    {
        HashMap map = new HashMap();
        map.put("token", token);
        map.put("count", activity.mRedpacketNumber);
        // The total is the constructor's double formatted by String.valueOf, so 20 is sent as
        // "20.0". The same value is passed on to the callback.
        map.put("totalAmount", String.valueOf(amount));
        map.put("message", activity.getBlessing());
        map.put("payType", "1");
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", map, activity.application.getUserInfo().getdKey());
        ApiClient.send("/setLuckGroupRedPacket.htm", params, new LuckGroupSendCallback(this, activity, amount), false, true, null);
    }

    final SetGroupRedAmount activity;
    private final double amount;
}
