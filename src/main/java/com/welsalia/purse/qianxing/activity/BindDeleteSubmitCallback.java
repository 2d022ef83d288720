/*
 * Sends the delete-bank-card request once a token is available. The token, the bindId that
 * BindDeleteInfoTask stored in inputText and an MD5 of the trimmed payment password are signed
 * with the login dKey and posted to /deleteWithDrawBank.htm. BindDeleteRequestTask handles the
 * reply.
 */
package com.welsalia.purse.qianxing.activity;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

class BindDeleteSubmitCallback implements ResultCallback {
    final BindDeleteActivity activity;

    BindDeleteSubmitCallback(BindDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        Map reqData = new HashMap();
        reqData.put("token", token);
        // inputText is filled only after BindDeleteInfoTask succeeds; before that, this sends
        // whatever the field held.
        reqData.put("bindId", this.activity.inputText);
        // Because of the trim, leading or trailing spaces in the password box do not change the
        // hash.
        reqData.put("paymentPwd", CryptoUtils.md5(this.activity.passwordEdit.getText().toString().trim()));
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", reqData, this.activity.application.getLoginInfo().getdKey());
        ApiClient.requestLegacy("/deleteWithDrawBank.htm", params, new BindDeleteRequestTask(this, this.activity), true, true, null);
    }
}
