/*
 * Builds and posts the save request once a token arrives. The map holds the token, name, identity
 * number, bank code, card number, and province and city codes. It is signed under reqData with the
 * login user's dKey, and the reply goes to SaveAccountResponseListener.
 */
package com.welsalia.purse.activity;

import java.util.HashMap;
import java.util.Map;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

class SaveAccountTokenCallback implements ResultCallback {
    final RealNameAuthenticationActivity activity;

    SaveAccountTokenCallback(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        // extraValue is set first and the map then reads it back, so the field and the request
        // carry the same token.
        activity.extraValue = token;
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("token", activity.extraValue);
        maps.put("realName", activity.accountNameEdit.getText().toString().trim());
        maps.put("idNum", activity.identityNoEdit.getText().toString().trim());
        maps.put("bankCode", activity.bankCode);
        // Spaces are stripped as in the BIN lookup, so "1234 5678" is sent as "12345678".
        maps.put("bankNo", activity.bankCardNoEdit.getText().toString().trim().replace(" ", ""));
        maps.put("provinceNo", activity.provinceCode);
        maps.put("cityNo", activity.cityCode);
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", maps, activity.application.getLoginUser().getdKey());
        activity.requester.post("https://mobile.wallet.example/saveNewAccountApproveInfo.htm", params,
                new SaveAccountResponseListener(this), true, true, null);
    }

}
