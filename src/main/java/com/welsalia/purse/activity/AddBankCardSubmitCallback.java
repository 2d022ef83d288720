/*
 * Builds and sends the add-bank-card request once the token arrives through onResult. It hashes
 * the trimmed payment password with MD5 and attaches the token and the SMS code. The request is
 * signed with the user's dKey, and the reply goes to a new AddBankCardResultCallback.
 */
package com.welsalia.purse.activity;

import java.util.HashMap;
import java.util.Map;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.CryptoUtils;

class AddBankCardSubmitCallback implements ResultCallback {
    final AddBankCardSureActivity activity;

    AddBankCardSubmitCallback(AddBankCardSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String token) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("paymentPwd", CryptoUtils.md5(activity.payPwdEdit.getText().toString().trim()));
        param.put("token", token);
        param.put("smsCode", activity.verifyCodeEdit.getText().toString().trim());
        // In the top-up flow the zhb code is added and activity.submitUrl is replaced. The new URL
        // stays on the activity for any later submit.
        if ("TopUpActivity".equals(activity.fromWhere)) {
            param.put("zhb", activity.zhbCode);
            // 充值流程中绑卡，提交url地址变更
            activity.submitUrl = "https://mobile.wallet.example/submitSettingCardForRecharge.htm";

        }

        RequestParams entity = new RequestParams();
        // The whole parameter map is signed under the single key "reqData" with the cached user's
        // dKey, so getUserInfo() must not be null here.
        entity.addSignedParamWithKey("reqData", param, activity.application.getUserInfo().getdKey());
        activity.requestHelper.request(activity.submitUrl, entity, new AddBankCardResultCallback(this), false, false, null);

    }

}
