/*
 * Handles the reply to the withhold recharge submitted from TopUpSureActivity and picks the next
 * screen from the status. Status "0" decrypts dataContent with a key recovered from the user's
 * dKey and passes amount, bank name and the card's last four digits to TopUpResultActivity. Two
 * other codes also go to that result screen, one of them carrying the remark. Status F00000044
 * opens a dialog whose confirm button is DialogClickListener, and every other status shows a toast
 * and restyles the confirm button.
 */
package com.welsalia.purse.activity.topup;

import android.content.Intent;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeResultHandler implements CallbackListener {
    final TopUpSureActivity owner;

    RechargeResultHandler(TopUpSureActivity activity) {
        owner = activity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String responseString) throws JSONException {
        JSONObject jsonObject = new JSONObject(responseString);
        BaseBean baseBean = new BaseBean();
        baseBean.setStatus(JsonUtils.getString(jsonObject, "status"));
        baseBean.setRemark(JsonUtils.getString(jsonObject, "remark"));
        // One intent is built up front and filled by whichever branch goes to the result screen;
        // the dialog branch and the error branch never start it.
        Intent intent = new Intent(owner.context, TopUpResultActivity.class);
        if ("0".equals(baseBean.getStatus())) {
            String dataContent = JsonUtils.getString(jsonObject, "dataContent");
            String rsaEncrypt = RsaUtils.decrypt(owner.application.getUserInfo().getdKey());
            String decrypt = CryptoUtils.desDecrypt(dataContent, rsaEncrypt);
            JSONObject jsonObj = new JSONObject(decrypt);
            intent.putExtra("amount", JsonUtils.getString(jsonObj, "amount"));
            intent.putExtra("bankName", JsonUtils.getString(jsonObj, "bankName"));
            intent.putExtra("bankNo", JsonUtils.getString(jsonObj, "bankCardLastFour"));
            intent.putExtra("status", "0");
            owner.startActivity(intent);
            // The analytics event is sent only while AppFlags.isRefreshing is false, and only for
            // the "0" and F00000039 outcomes.
            if (!AppFlags.isRefreshing) {
                //友盟统计
                MobclickAgent.onEvent(owner.context, "topup", "\u5145\u503c");
            }
        } else if ("F00000039".equals(baseBean.getStatus())) {
            intent.putExtra("status", "F00000039");
            owner.startActivity(intent);
            if (!AppFlags.isRefreshing) {
                MobclickAgent.onEvent(owner.context, "topup", "\u5145\u503c");
            }
        } else if ("F00000040".equals(baseBean.getStatus())) {
            // 跳转到充值结果页面
            intent.putExtra("remark", baseBean.getRemark());
            intent.putExtra("status", "F00000040");
            owner.startActivity(intent);
        } else if ("F00000044".equals(baseBean.getStatus())) {

            // The dialog is kept in owner.dialog so DialogClickListener can dismiss it and
            // onDestroy can close it if it is still showing.
            owner.dialog = owner.showDialog(owner.context, owner.getString("R.string.lackBankMonry"), null,
                    owner.getString("R.string.changeCardTopay"),
                    owner.getString("R.string.app_cancle"),
                    new DialogClickListener(this), null, true);
        } else {
            //提示一些错误
            owner.showToastByEcode(baseBean.getStatus(), baseBean.getRemark(), owner.context);
            owner.showTip("R.drawable.background_red", "R.drawable.buttonbg_round1", owner.sureButton);

        }
    }
}
