/*
 * Runs once a token is available and asks the server to start a recharge through a new bank card,
 * with NewCardResponseHandler taking the reply. The amount is fixed when the callback is built,
 * not read again from the screen.
 */
package com.welsalia.purse.activity.topup;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class NewCardRechargeCallback implements ResultCallback {
    final TopUpActivity owner;
    private final String amount;

    NewCardRechargeCallback(TopUpActivity activity, String amt) {
        owner = activity;
        amount = amt;
    }

    @Override
    public void onResult(String token) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", token);
        map.put("amount", amount);
        map.put("systemType", "android");
        RequestParams requestParams = new RequestParams();
        // The map is signed with the user's dKey under the name reqData, so token, amount and
        // systemType travel as one signed value.
        requestParams.addSignedParamWithKey("reqData", map, owner.application.getUserInfo().getdKey());
        owner.httpClient.requestWithCallback("https://mobile.wallet.example/newCardForRecharge.htm",
                requestParams, new NewCardResponseHandler(this), false, false, null);
    }
}
