/*
 * Sends the education approval request once a token has arrived. The token and the academic number
 * typed into noEdit go into a map, which is signed under the reqData name with the user's dKey.
 * The request is posted through the activity's httpHelper, and EducationApproveResponseHandler
 * receives the reply.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class EducationApproveTokenListener implements ResultCallback {
    final EdAuthenticationActivity activity;

    EducationApproveTokenListener(EdAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        Map params = new HashMap();
        params.put("token", token);
        params.put("academicId", this.activity.noEdit.getText().toString());
        RequestParams requestParams = new RequestParams();
        requestParams.addSignedParamWithKey("reqData", params, this.activity.application.getUserInfo().getdKey());
        this.activity.httpHelper.request("https://api.wallet.example/educationApprove.htm", requestParams, new EducationApproveResponseHandler(this), false, false, null);
    }
}
