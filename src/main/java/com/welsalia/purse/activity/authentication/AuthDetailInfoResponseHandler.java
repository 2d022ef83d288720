/*
 * Fills the identity section of NewAuthDetailActivity from a server reply. A status other than "0"
 * shows a toast for that status and remark and leaves the views untouched. On "0", dataContent is
 * DES-decrypted with the RSA-decrypted dKey and read as JSON, and its realName, idCard and
 * approveTime values are written into the name, id and pass-time views.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;

import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AuthDetailInfoResponseHandler implements CallbackListener {
    final NewAuthDetailActivity activity;

    AuthDetailInfoResponseHandler(NewAuthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        BaseBean bean = new BaseBean();
        String status = JsonUtils.getString(json, "status");
        String remark = JsonUtils.getString(json, "remark");
        bean.setStatus(status);
        bean.setRemark(remark);
        if (!"0".equals(status)) {
            this.activity.showToastByEcode(status, remark, this.activity.context);
            return;
        }
        // If the decrypted text is not a JSON object, the next line throws JSONException out of
        // onSuccess before any view has been changed.
        String data = CryptoUtils.desDecrypt(JsonUtils.getString(json, "dataContent"), RsaUtils.decrypt(this.activity.application.getUserInfo().getdKey()));
        JSONObject dataJson = new JSONObject(data);
        String idCard = JsonUtils.getString(dataJson, "idCard");
        String realName = JsonUtils.getString(dataJson, "realName");
        String approveTime = JsonUtils.getString(dataJson, "approveTime");
        this.activity.nameView.setText(realName);
        this.activity.idView.setText(idCard);
        this.activity.passTimeView.setText(approveTime);
    }
}
