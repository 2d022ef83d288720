package com.welsalia.purse.activity;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

class RedPacketUrlRequestCallback
    implements ResultCallback
{
    final RedPacketAmountSetActivity activity;
    private final int shareType;

    RedPacketUrlRequestCallback(RedPacketAmountSetActivity activity1, int i)
    {
        activity = activity1;
        shareType = i;
    }

    @Override
    public void onResult(String s)
    {
        HashMap hashmap = new HashMap();
        hashmap.put("id", activity.redPacketId);
        hashmap.put("token", s);
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", hashmap, activity.application.getUserInfo().getdKey());
        ApiClient.send("/getNewRedPacketUrl.htm", params, new RedPacketUrlResponseHandler(this, activity, shareType), true, true, null);
    }
}
