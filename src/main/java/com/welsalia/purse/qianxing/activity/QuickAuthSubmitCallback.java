/*
 * Sends the identity and bank card data for authentication once a token is available. The form
 * values, bank code and token are signed with the login dKey. The endpoint is picked from
 * AuthenticateActivity.authType, and QuickAuthRequestTask handles the reply.
 */
package com.welsalia.purse.qianxing.activity;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class QuickAuthSubmitCallback implements ResultCallback {
    final QuickAuthenticationActivity activity;

    QuickAuthSubmitCallback(QuickAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        Map reqData = new HashMap();
        reqData.put("token", token);
        reqData.put("realName", this.activity.realNameEdit.getText().toString());
        reqData.put("idNum", this.activity.idNumEdit.getText().toString());
        reqData.put("bankCode", this.activity.bankCode);
        // Spaces are stripped from the card number, so "6222 0200 1234" is sent as "622202001234".
        reqData.put("bankNo", this.activity.bankCardNumEdit.getText().toString().replaceAll(" ", ""));
        reqData.put("veryfyCode", this.activity.validateCodeEdit.getText().toString());
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", reqData, this.activity.application.getLoginInfo().getdKey());
        // authType 1 picks /saveApproveInfo.htm and 2 picks /saveAccountApproveInfo.htm. Any other
        // value leaves lastRequestUrl as it was before this call.
        if (AuthenticateActivity.authType == 1) {
            this.activity.lastRequestUrl = "/saveApproveInfo.htm";
        }
        if (AuthenticateActivity.authType == 2) {
            this.activity.lastRequestUrl = "/saveAccountApproveInfo.htm";
        }
        // The chosen URL stays in the activity's lastRequestUrl after the request.
        ApiClient.requestLegacy(this.activity.lastRequestUrl, params, new QuickAuthRequestTask(this, this.activity), true, true, null);
    }
}
