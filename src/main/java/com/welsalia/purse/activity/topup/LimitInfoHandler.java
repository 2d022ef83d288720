/*
 * Handles the server reply that carries the top-up limits for TopUpActivity. It closes the frame
 * dialog and reads status and remark. On status "0" it decrypts the dataContent field, stores the
 * minimum, maximum and extra amounts in the activity, and shows a formatted limit text with its
 * tip view. Any other status shows an error toast and restyles the confirm button through
 * showVerifyDialog.
 */
package com.welsalia.purse.activity.topup;

import android.view.View;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LimitInfoHandler implements CallbackListener {
    final TopUpActivity owner;

    LimitInfoHandler(TopUpActivity activity) {
        owner = activity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String resonseString) throws JSONException {
        TopUpActivity.closeFrameDialog();
        JSONObject jsonObject = new JSONObject(resonseString);
        BaseBean baseBean = new BaseBean();
        baseBean.setRemark(JsonUtils.getString(jsonObject, "remark"));
        baseBean.setStatus(JsonUtils.getString(jsonObject, "status"));
        if ("0".equals(baseBean.getStatus())) {
            String dataContent = JsonUtils.getString(jsonObject, "dataContent");

            // The RSA step turns the user's stored dKey into the key that the DES decryption of
            // dataContent needs, so both steps must succeed before any limit field can be read.
            String rsaEncrypt = RsaUtils.decrypt(owner.application.getUserInfo().getdKey());

            String decrypt = CryptoUtils.desDecrypt(dataContent, rsaEncrypt);
            JSONObject jsonObj = new JSONObject(decrypt);

            owner.minAmount = JsonUtils.getString(jsonObj, "appMinInpourAmount");
            owner.maxAmount = JsonUtils.getString(jsonObj, "appMaxInpourAmount");
            owner.extraAmount = JsonUtils.getString(jsonObj, "maxInpourNumber");
            String  strConfigAddr = owner.getResources().getString(Resource.getResId(owner.context, "R.string.topupLimit"));

            // Only the maximum, passed through setValuePoint, and extraAmount fill the format
            // string; minAmount is stored on the activity but not shown here.
            String amountLimit = String.format(strConfigAddr, TopUpActivity.setValuePoint(owner.maxAmount), owner.extraAmount);
            owner.limitView.setVisibility(View.VISIBLE);
            owner.limitTipView
                    .setVisibility(View.VISIBLE);
            owner.limitView.setText(amountLimit);

        } else {
            owner.showToastByEcode(baseBean.getStatus(),
                    baseBean.getRemark(), owner.context);
            owner.showVerifyDialog("R.drawable.background_red",
                    "R.drawable.buttonbg_round1", owner.confirmButton);

        }
    }
}
