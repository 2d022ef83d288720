/*
 * Handles the server reply to an approval-info request made by AuthenticationActivity. When the
 * status is "0", it decrypts the dataContent field with DES, using a key that is itself
 * RSA-decrypted from the user's stored dKey. It then parses the plaintext into an ApproveInfo,
 * stores it on the activity and asks the activity to refresh its approval status. Any other status
 * is shown as a toast chosen by that status and remark.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.bean.ApproveInfo;
import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;

import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ApproveInfoResponseHandler implements CallbackListener {
    final AuthenticationActivity activity;

    ApproveInfoResponseHandler(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        BaseBean bean = new BaseBean();
        bean.setStatus(JsonUtils.getString(json, "status"));
        bean.setRemark(JsonUtils.getString(json, "remark"));
        if ("0".equals(bean.getStatus())) {
            // The DES key is produced on every call by RSA-decrypting dKey, so no decrypted key is
            // held between replies.
            String data = CryptoUtils.desDecrypt(JsonUtils.getString(json, "dataContent"), RsaUtils.decrypt(this.activity.application.getUserInfo().getdKey()));
            this.activity.approveInfo = JsonParser2.parseJson(data, ApproveInfo.class);
            this.activity.refreshApproveStatus();
        } else {
            this.activity.showToastByEcode(bean.getStatus(), bean.getRemark(), this.activity.context);
        }

    }
}
