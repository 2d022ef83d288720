/*
 * Handles the server reply to a bank-card binding submitted by AddBankCardSubmitCallback, and
 * chooses the next screen from the reply's status code. Status "0" either opens the top-up result
 * screen with details of the decrypted payment or shows a success dialog, depending on which
 * screen started the flow. Three other status codes open the result screen or a change-card
 * dialog. Any other code is shown as a mapped error toast. The callback reaches the activity only
 * through the chain owner.activity.
 */
package com.welsalia.purse.activity;

import android.content.Intent;

import com.welsalia.purse.activity.topup.TopUpResultActivity;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

class AddBankCardResultCallback implements CallbackListener {
    final AddBankCardSubmitCallback owner;

    AddBankCardResultCallback(AddBankCardSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String result) throws JSONException {
        // The progress dialog is closed before parsing, so it goes away on every status, including
        // unknown ones.
        AddBankCardSureActivity.closeFrameDialog();
        BaseBean resultBean = JsonParser2.parseJson(result, BaseBean.class);
        if ("0".equals(resultBean.getStatus())) {
            // When the bind was started from top-up, the same request also tops up, and the reply
            // carries the payment details.
            if ("TopUpActivity".equals(owner.activity.fromWhere)) {

                JSONObject root = new JSONObject(result);
                String dataContent = JsonUtils.getString(root, "dataContent");
                // dataContent is DES-decrypted with a key that is itself the RSA-decrypted dKey of
                // the user cached in the application, so that user must be loaded before this
                // runs.
                dataContent = CryptoUtils.desDecrypt(dataContent, RsaUtils.decrypt(owner.activity.application.getUserInfo().getdKey()));
                JSONObject jsonObject = new JSONObject(dataContent);
                Intent intent = new Intent(owner.activity.context, TopUpResultActivity.class);
                intent.putExtra("amount", JsonUtils.getString(jsonObject, "amount"));
                intent.putExtra("bankName", JsonUtils.getString(jsonObject, "bankName"));
                intent.putExtra("bankNo", JsonUtils.getString(jsonObject, "bankCardLastFour"));

                // The result screen is told that this is status "0". Both the top-up and the
                // bind-card analytics events are recorded while AppFlags.isRefreshing is false.
                intent.putExtra("status", "0");
                owner.activity.startActivity(intent);

                if (!AppFlags.isRefreshing) {
                    // 需要借助友盟的事件机制
                    MobclickAgent.onEvent(owner.activity.context, "topup", "充值");
                    MobclickAgent.onEvent(owner.activity.context, "bindcard", "绑卡");
                }
            } else {
                // In the plain bind flow a one-button dialog is kept in loadingDialog, so that
                // BankCardBindConfirmListener can dismiss it.
                owner.activity.loadingDialog = owner.activity.showDialog(owner.activity.context,
                        owner.activity.getStringById("R.string.AddBankCardSuccessful"), null, owner.activity.getStringById("R.string.app_sure"),
                        new BankCardBindConfirmListener(this), false);
            }
        }
        else if ("F00000039".equals(resultBean.getStatus())) {
            // For this code only the status is passed to the result screen. The same two analytics
            // events are sent as on success.
            Intent intent = new Intent(owner.activity.context, TopUpResultActivity.class);
            intent.putExtra("status", "F00000039");
            owner.activity.startActivity(intent);

            if (!AppFlags.isRefreshing) {
                // 需要借助友盟的事件机制
                MobclickAgent.onEvent(owner.activity.context, "topup", "充值");
                MobclickAgent.onEvent(owner.activity.context, "bindcard", "绑卡");
            }
        }
        else if ("F00000040".equals(resultBean.getStatus())) {
            // For this code the server's remark is sent along so the result screen can show it.
            Intent intent = new Intent(owner.activity.context, TopUpResultActivity.class);
            intent.putExtra("remark", resultBean.getRemark());
            intent.putExtra("status", "F00000040");
            owner.activity.startActivity(intent);
        }
        else if ("F00000044".equals(resultBean.getStatus())) {
            // For this code a two-button dialog is shown, and its confirm button goes to
            // TopUpRedirectListener. This branch uses getString and not getStringById, as the
            // success branch does.
            owner.activity.loadingDialog = owner.activity.showDialog(owner.activity.context,
                    owner.activity.getString("R.string.lackBankMonry"), null, owner.activity.getString("R.string.changeCardTopay"),
                    owner.activity.getString("R.string.app_cancle"), new TopUpRedirectListener(this), null, true);

        } else {
            // For any other status, findErrorBycode turns the code and remark into the toast text.
            owner.activity.showToast(owner.activity.findErrorBycode(resultBean.getStatus(), resultBean.getRemark(), owner.activity.context));
        }
    }
}
