/*
 * Fills the account name and identity number fields from the real-name record returned by the
 * server. The reply's dataContent is passed through CryptoUtils.desDecrypt, using a key obtained
 * from RsaUtils.decrypt of the login user's dKey. If that returns null, nothing happens.
 * Otherwise, status "0" reads realName and idNum from the decrypted JSON, and any other status
 * shows the mapped error text.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RealNameInfoListener implements CallbackListener {
    final RealNameAuthenticationActivity activity;

    RealNameInfoListener(RealNameAuthenticationActivity activity) {
        this.activity = activity;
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
        String dataContent = JsonUtils.getString(object, "dataContent");
        // Decryption runs before the status is checked, so error replies go through it too. A null
        // result also skips the error toast below.
        String desKey = RsaUtils.decrypt(activity.application.getLoginUser().getdKey());
        String content = CryptoUtils.desDecrypt(dataContent, desKey);
        JLog.i(content);
        if (content != null) {
            if ("0".equals(baseBean.getStatus())) {
                JSONObject cObject = new JSONObject(content);
                String accountName = JsonUtils.getString(cObject, "realName");
                String identityNo = JsonUtils.getString(cObject, "idNum");
                activity.accountNameEdit.setText(accountName);
                activity.identityNoEdit.setText(identityNo);
            } else {
                activity.showToast(activity.findErrorBycode(baseBean.getStatus(), baseBean.getRemark(),
                        activity.context));
            }
        }

    }
}
