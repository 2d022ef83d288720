/*
 * Records an invitation link once a token is available. The token and the link given at
 * construction are signed with the login dKey and sent to /savaInvitationRecordsStatus.htm. The
 * fifth argument is false here, where the delete callbacks pass true, and the reply goes to
 * InvitationRequestTask.
 */
package com.welsalia.purse.qianxing.activity;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class InvitationSubmitCallback implements ResultCallback {
    final EarnMoneyActivity activity;
    private final String link;

    InvitationSubmitCallback(EarnMoneyActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onResult(String token) {
        Map reqData = new HashMap();
        reqData.put("token", token);
        reqData.put("link", this.link);
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", reqData, this.activity.application.getLoginInfo().getdKey());
        ApiClient.requestLegacy("/savaInvitationRecordsStatus.htm", params, new InvitationRequestTask(this, this.activity), true, false, null);
    }
}
