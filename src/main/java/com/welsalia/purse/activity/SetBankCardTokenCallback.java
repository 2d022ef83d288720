/*
 * Posts the card settings for AddBankCardActivity after a token arrives. The signed reqData map
 * carries the token, territoryFlag "1", the bank code, the card number without spaces, the bank
 * name, and the province and city codes. The reply goes to IdCardQueryCallback.
 */
package com.welsalia.purse.activity;

import java.util.HashMap;
import java.util.Map;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;

class SetBankCardTokenCallback implements ResultCallback {
    final AddBankCardActivity activity;

    SetBankCardTokenCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("token", token);
        maps.put("territoryFlag", "1");

        maps.put("bankCode", activity.bankCode);
        maps.put("bankNo", activity.cardNoEdit.getText().toString().trim().replace(" ", ""));
        maps.put("bankName", activity.bankName);
        maps.put("provinceNo", activity.provinceCode);// 省市联动
        maps.put("cityNo", activity.cityCode);// 省市联动

        // When fromWhere is "TopUpActivity", zhb is added and settingUrl is replaced with the
        // recharge endpoint before the post. Other callers post to whatever settingUrl already
        // holds.
        if ("TopUpActivity".equals(activity.fromWhere)) {
            maps.put("zhb", activity.zhbValue);
            activity.settingUrl = "https://mobile.wallet.example/settingCardInfoForRecharge.htm";
        }
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", maps, activity.application.getLoginUser().getdKey());
        activity.requestClient.post(activity.settingUrl, params, new IdCardQueryCallback(this), false, false, null);

    }

}
