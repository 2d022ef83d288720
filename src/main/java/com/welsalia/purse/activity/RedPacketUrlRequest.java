/*
 * Once a token arrives, builds a request for a share link for activity.packetId, signed with the
 * user's dKey, and sends it to /getNewRedPacketUrl.htm. The reply goes to RedPacketUrlCallback.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class RedPacketUrlRequest implements ResultCallback {
    final RedpacketInfoActivity activity;
    /**
     * Not used here; only passed on to RedPacketUrlCallback, which hands it to callSharePopup.
     */
    private final int mode;

    RedPacketUrlRequest(RedpacketInfoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResult(String response) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", activity.packetId);
        params.put("token", response);
        RequestParams requestParams = new RequestParams();
        requestParams.addSignedParamWithKey("reqData", params,
                activity.application.getUserInfo().getdKey());
        ApiClient.send("/getNewRedPacketUrl.htm", requestParams, new
                RedPacketUrlCallback(this, activity, mode), true, true, null);
    }
}
