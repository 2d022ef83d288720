/*
 * Handles the reply to the bank-card BIN lookup that BankBinTokenCallback posts, and writes the
 * results into the RealNameAuthenticationActivity reached through that callback. A reply with
 * status "0" has its dataContent decrypted by CryptoUtils.desDecrypt. The key for that step comes
 * from passing the login user's dKey through RsaUtils.decrypt. The decrypted JSON supplies
 * isRecord, bankName and bankCode. When isRecord is "1" the bank name goes into the hint view;
 * otherwise the supported-bank list screen opens so a bank can be picked. Other statuses reset
 * bankClickCount so the lookup can be pressed again.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.graphics.Color;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BankBinResponseListener implements CallbackListener {
    final BankBinTokenCallback owner;

    BankBinResponseListener(BankBinTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        // Clearing bankClickCount on a transport error lets the user start the lookup again, as
        // the non-zero status branch below also does.
        owner.activity.bankClickCount = 0;
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        JSONObject resJson = new JSONObject(response);
        BaseBean baseBean = new BaseBean();
        baseBean.setStatus(JsonUtils.getString(resJson, "status"));
        baseBean.setRemark(JsonUtils.getString(resJson, "remark"));
        if ("0".equals(baseBean.getStatus())) {
            String dataContent = JsonUtils.getString(resJson, "dataContent");
            // The stored dKey is not used directly: it is first decrypted, and that result is the
            // key for dataContent.
            String desKey = RsaUtils.decrypt(owner.activity.application.getLoginUser().getdKey());
            String content = CryptoUtils.desDecrypt(dataContent, desKey);
            JLog.i(content);
            JSONObject object = new JSONObject(content);
            owner.activity.selectedHint = JsonUtils.getString(object, "isRecord");
            owner.activity.bankName = JsonUtils.getString(object, "bankName");
            owner.activity.bankCode = JsonUtils.getString(object, "bankCode");
            // Any other isRecord value, including null, falls through to the bank list screen.
            if ("1".equals(owner.activity.selectedHint)) {
                /**
                 * 自动给银行卡提示信息赋值
                 */
                owner.activity.bankHintView.setText(owner.activity.bankName);
                owner.activity.bankHintView.setTextColor(Color.parseColor("#5c5c5c"));
            } else {
                Intent intent = new Intent(owner.activity, SupportBankActivity.class);
                intent.putExtra("Url", "https://mobile.wallet.example/getAccountBankList.htm");
                // Request code 1000 is the value the activity's result callback receives for this
                // launch.
                owner.activity.startActivityForResult(intent, 1000);
            }
        } else {
            /** 其他错误，将点击次数置为0，让用户可以继续点击 */
            owner.activity.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), owner.activity.context);
            owner.activity.bankClickCount = 0;
        }
    }
}
