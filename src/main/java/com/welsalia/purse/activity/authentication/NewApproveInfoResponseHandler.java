/*
 * Handles the approval-info reply for NewAuthActivity. When the status is "0", it DES-decrypts
 * dataContent with the key obtained by RSA-decrypting the user's dKey. It then parses the
 * plaintext into a NewApproveInfo, stores it on the activity and asks the activity to refresh its
 * approval status. Any other status produces a toast chosen by the status and remark.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.bean.NewApproveInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonParser2;
import com.welsalia.purse.tools.JsonUtils;

import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NewApproveInfoResponseHandler implements CallbackListener {
    final NewAuthActivity activity;

    NewApproveInfoResponseHandler(NewAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        BaseBean bean = new BaseBean();
        bean.setRemark(JsonUtils.getString(json, "remark"));
        bean.setStatus(JsonUtils.getString(json, "status"));
        if ("0".equals(bean.getStatus())) {
            // The DES key is recomputed from dKey on every reply; no decrypted key is kept between
            // calls.
            String data = CryptoUtils.desDecrypt(JsonUtils.getString(json, "dataContent"), RsaUtils.decrypt(this.activity.application.getUserInfo().getdKey()));
            this.activity.approveInfo = JsonParser2.parseJson(data, NewApproveInfo.class);
            this.activity.refreshApproveStatus();
        } else {
            this.activity.showToastByEcode(bean.getStatus(), bean.getRemark(), this.activity.context);
        }

    }
}
