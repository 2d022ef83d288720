/*
 * After a token is obtained, builds the lucky group red packet payment from the Account screen's
 * state. The password and count text are signed with the session key and posted to the luck group
 * pay endpoint, and LuckGroupRedPacketPayResponse handles the reply.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送拼手气群红包Callback
 */
class LuckGroupRedPacketPayCallback implements ResultCallback {
    final Account activity;

    LuckGroupRedPacketPayCallback(Account activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The password is trimmed and sent only as its MD5 digest.
        params.put("paymentPwd", CryptoUtils.md5(activity.passwordEdit.getText().toString().trim()));
        // needPwdFlag carries getCountText(), while the log below prints the count field.
        params.put("needPwdFlag", activity.getCountText());
        android.util.Log.d("TAG", "isNeedPsd--->" + activity.count);
        RequestParams encryptParams = new RequestParams();
        encryptParams.addSignedParamWithKey("reqData", params, activity.application.getSessionInfo().getdKey());
        ApiClient.send("/luckGroupRedPacketPay.htm", encryptParams, new LuckGroupRedPacketPayResponse(this, activity), false, true, null);
    }
}
