/*
 * Handles the reply to saving the real-name account details. Status "0" opens
 * RealNameAuthenticationNextActivity with the name, identity number, bank code, card number and
 * bank name as extras. Any other status shows the mapped error text as a toast. The values are
 * read from the activity when the reply arrives, not from the request.
 */
package com.welsalia.purse.activity;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SaveAccountResponseListener implements CallbackListener {
    final SaveAccountTokenCallback owner;

    SaveAccountResponseListener(SaveAccountTokenCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        BaseBean baseBean = new BaseBean();
        baseBean.setRemark(JsonUtils.getString(object, "remark"));
        baseBean.setStatus(JsonUtils.getString(object, "status"));
        if ("0".equals(baseBean.getStatus())) {
            Intent intent = new Intent(owner.activity, RealNameAuthenticationNextActivity.class);
            intent.putExtra("accountName",
                    owner.activity.accountNameEdit.getText().toString().trim());
            intent.putExtra("identityNo.", owner.activity.identityNoEdit.getText().toString().trim());
            intent.putExtra("bankCode", owner.activity.bankCode);
            // Spaces are removed the same way as in the save request, so the next screen receives
            // the card number in the form that was sent.
            intent.putExtra("bankNo", owner.activity.bankCardNoEdit.getText().toString().trim().replace(" ", ""));
            intent.putExtra("BankName", owner.activity.bankName);
            owner.activity.startActivity(intent);
        } else {
            owner.activity.showToast(owner.activity.findErrorBycode(baseBean.getStatus(), baseBean.getRemark(),
                    owner.activity.context));
        }
    }

}
