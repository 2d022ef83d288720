/*
 * Submits the SMS code and payment password once a token arrives. The token is kept in
 * verifyToken, and the signed reqData map is posted. Results reach SureActivityHandler through
 * VerifySubmitListener.
 */
package com.welsalia.purse.activity;

import java.util.HashMap;
import java.util.Map;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;

class VerifySubmitTokenCallback implements ResultCallback {
    final RealNameAuthenticationSureActivity activity;

    VerifySubmitTokenCallback(RealNameAuthenticationSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        activity.verifyToken = token;
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("token", activity.verifyToken);
        maps.put("smsCode", activity.verifyCodeEdit.getText().toString().trim());
        // The password is trimmed and then passed through CryptoUtils.md5, so spaces before or
        // after it do not change the value sent.
        maps.put("paymentPwd", CryptoUtils.md5(activity.payPwdEdit.getText().toString().trim()));
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", maps, activity.application.getLoginUser().getdKey());
        activity.requester.requestWithCallback("https://mobile.wallet.example/byNewAccountVerifySubmit.htm", params,
                new VerifySubmitListener(this), true, true, null);
    }
}
