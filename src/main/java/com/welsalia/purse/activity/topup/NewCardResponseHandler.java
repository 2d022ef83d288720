/*
 * Handles the reply to the new-card recharge request. On status "0" it reads the zhb value from
 * the reply and opens AddBankCardActivity with it, marking TopUpActivity as the origin. Any other
 * status shows the error text that findErrorBycode builds from status and remark.
 */
package com.welsalia.purse.activity.topup;

import android.content.Intent;
import android.os.Bundle;

import com.welsalia.purse.activity.AddBankCardActivity;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NewCardResponseHandler implements CallbackListener {
    final NewCardRechargeCallback parent;

    NewCardResponseHandler(NewCardRechargeCallback callback) {
        parent = callback;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String resonseString) throws JSONException {
        TopUpActivity.closeFrameDialog();
        // The reply is parsed twice: once into BaseBean for status and remark, and again as a
        // JSONObject to reach zhb, which BaseBean does not hold.
        BaseBean baseBean = JsonParser2.parseJson(resonseString, BaseBean.class);
        if ("0".equals(baseBean.getStatus())) {
            JSONObject jsonObject = new JSONObject(resonseString);
            String zhb = JsonUtils.getString(jsonObject, "zhb");

            Intent intent = new Intent(parent.owner.context, AddBankCardActivity.class);
            Bundle extras = new Bundle();
            extras.putString("fromWhere", "TopUpActivity");
            extras.putString("zhb", zhb);
            intent.putExtras(extras);
            parent.owner.startActivity(intent);
        } else {
            parent.owner.showToast(parent.owner.findErrorBycode(baseBean.getStatus(), baseBean.getRemark(), parent.owner.context));
        }
    }
}
