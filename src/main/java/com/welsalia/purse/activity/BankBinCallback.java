/*
 * Receives a token through ResultCallback and uses it to request bank bin details for the card
 * number typed in the activity. The reply goes to a BankInfoCallback built around this object.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class BankBinCallback implements ResultCallback {
    final AddBankCardActivity activity;

    BankBinCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", response);
        // Spaces are stripped, so a number shown in groups such as "6222 0200" is sent as
        // "62220200".
        params.put("bankNo", activity.cardNoEdit.getText()
                .toString().trim().replace(" ", ""));
        RequestParams requestParams = new RequestParams();
        // The map is signed with the user's dKey and sent as the single reqData parameter.
        requestParams.addSignedParamWithKey("reqData", params,
                activity.application.getUserInfo().getdKey());
        String url = "https://mobile.wallet.example/getBankBin.htm";
        activity.requestClient.requestLegacy(url, requestParams, new
                BankInfoCallback(this), false, true, null);
    }
}
