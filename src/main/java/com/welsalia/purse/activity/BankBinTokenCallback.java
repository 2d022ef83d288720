/*
 * Once a request token arrives, this posts the token and the card number to the BIN endpoint as a
 * signed reqData map. The reply goes to BankBinResponseListener, which reads the activity through
 * this object's field.
 */
package com.welsalia.purse.activity;

import java.util.HashMap;
import java.util.Map;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

class BankBinTokenCallback implements ResultCallback {
    final RealNameAuthenticationActivity activity;

    BankBinTokenCallback(RealNameAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("token", token);
        // Spaces are stripped, so a card number typed in groups such as "1234 5678" is sent as
        // "12345678".
        maps.put("bankNo", activity.bankCardNoEdit.getText().toString().trim().replace(" ", ""));
        RequestParams params2 = new RequestParams();
        params2.addSignedParamWithKey("reqData", maps, activity.application.getLoginUser().getdKey());
        activity.requester.post("https://mobile.wallet.example/getBankBin.htm", params2, new BankBinResponseListener(this), false, true, null);
    }
}
