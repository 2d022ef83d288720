/*
 * Handles the reply to the domestic SMS code request. A status of "0" starts the countdown timer,
 * decrypts the payload and shows the last digits of the number the code went to. Any other status
 * shows a toast built from the status and remark. That case and a network error both set the send
 * button's tag to true and restore its state.
 */
package com.welsalia.purse.activity.newtransfer;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BankSureSmsResponseListener implements CallbackListener {

    final NewTransferBankSureActivity activity;
    private final SmsCodeTimer timer;
    BankSureSmsResponseListener(NewTransferBankSureActivity activity, SmsCodeTimer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onError(Exception e) {
        this.timer.getButton().setTag(true);
        CommonHelper.getInstance().restoreButtonState(this.timer.getButton());
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        JSONObject jsonRsp = new JSONObject(response);
        String ecode = JsonUtils.getString(jsonRsp, "status");
        if ("0".equals(ecode)) {
            // The timer starts before decryption, so it keeps running even if decrypting or
            // parsing the payload throws.
            this.timer.start();
            // The DES key is the RSA-decrypted form of the user's stored dKey.
            String data = CryptoUtils.desDecrypt(JsonUtils.getString(jsonRsp, "dataContent"), RsaUtils.decrypt(this.activity.application.getUserInfo().getdKey()));
            CommonHelper.logDebug(data);
            JSONObject jsonData = new JSONObject(data);
            String msg = this.activity.getString("R.string.smssuccesa");
            // Pay type "1" selects the second message format, and any other value keeps the first.
            if ("1".equals(AppState.getPayType().getPayType())) {
                msg = this.activity.getString("R.string.smssuccesb");
            }
            String mobileNum = JsonUtils.getString(jsonData, "mobileNo");
            // Only the last four characters are shown, so "0123456789" gives "6789". A shorter
            // number leaves the view's text unchanged.
            if (mobileNum.length() >= 4) {
                mobileNum = mobileNum.substring(mobileNum.length() - 4, mobileNum.length());
                this.activity.smsSuccessView.setText(String.format(msg, new Object[]{mobileNum}));
            }
        } else {
            this.activity.showToastByEcode(ecode, JsonUtils.getString(jsonRsp, "remark"), this.activity.context);
            this.timer.getButton().setTag(true);
            CommonHelper.getInstance().restoreButtonState(this.timer.getButton());
        }
    }
}
