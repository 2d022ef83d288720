/*
 * Receives a token and requests the share link for the activity's current red packet, signing the
 * packet id and token with the user's stored key. The share type chosen in the menu is carried to
 * RedPacketUrlResponseHandler, which shows the link for that channel.
 */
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

    RedPacketUrlRequestCallback(RedPacketAmountSetActivity activity, int shareType)
    {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onResult(String token)
    {
        HashMap reqData = new HashMap();
        reqData.put("id", activity.redPacketId);
        reqData.put("token", token);
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", reqData, activity.application.getUserInfo().getdKey());
        ApiClient.send("/getNewRedPacketUrl.htm", params, new RedPacketUrlResponseHandler(this, activity, shareType), true, true, null);
    }
}
