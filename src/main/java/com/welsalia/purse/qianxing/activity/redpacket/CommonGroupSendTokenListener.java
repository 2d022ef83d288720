/*
 * Builds and sends the ordinary group packet creation request when a payment token arrives. The
 * count, amount and blessing are read from the SetGroupRedAmount screen at that moment, not when
 * the listener was created.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

class CommonGroupSendTokenListener
    implements ResultCallback
{

    CommonGroupSendTokenListener(SetGroupRedAmount activity, double amount)
    {
        this.activity = activity;
        this.amount = amount;
    }

    public void onResult(String token)
    {
        HashMap map = new HashMap();
        map.put("token", token);
        map.put("count", activity.mRedpacketNumber);
        map.put("amount", activity.mRedpacketMoney);
        map.put("message", activity.getBlessing());
        map.put("payType", "1");
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", map, activity.application.getUserInfo().getdKey());
        // The constructor's amount goes only to the callback, for the next screen; the request
        // itself carries mRedpacketMoney.
        ApiClient.send("/setCommonGroupRedPacket.htm", params, new CommonGroupSendCallback(this, activity, amount), false, true, null);
    }

    final SetGroupRedAmount activity;
    private final double amount;
}
