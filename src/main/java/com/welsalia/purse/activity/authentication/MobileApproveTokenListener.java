/*
 * Sends the mobile approval request once a token has arrived. The token and the number typed into
 * phoneEdit go into a map, which is signed under the reqData name with the user's dKey. The
 * request is posted through the activity's requestClient, and MobileApproveResponseHandler
 * receives the reply.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class MobileApproveTokenListener implements ResultCallback {
    final PhoneAuthenticationActivity activity;

    MobileApproveTokenListener(PhoneAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        Map params = new HashMap();
        params.put("token", token);
        params.put("mobileNumber", this.activity.phoneEdit.getText().toString());
        RequestParams requestParams = new RequestParams();
        requestParams.addSignedParamWithKey("reqData", params, this.activity.application.getUserInfo().getdKey());
        this.activity.requestClient.request("https://api.wallet.example/mobileApprove.htm", requestParams, new MobileApproveResponseHandler(this), false, false, null);
    }
}
