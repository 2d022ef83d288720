/*
 * Handles the home fragment's balance-query reply. On status "0" it decrypts dataContent with a
 * DES key, which it gets by RSA-decrypting the session user's dKey. It then stores the reserved
 * info, last login time and login name on the shared user extension info. Next it shows either a
 * greeting dialog or a prompt to set reserved info, and clears AppState.showDialog so neither
 * appears again until the flag is set. Other statuses go to the common message display.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.bean.BaseBean;
import com.welsalia.purse.bean.UserExtInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.BooleanCallback;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.JsonUtils;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;
import com.welsalia.purse.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceQueryCallback implements CallbackListener {
    final IndexFragment activity;

    BalanceQueryCallback(IndexFragment fragment) {
        this.activity = fragment;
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
        // Only status "0" carries the encrypted payload; any other status value falls through to
        // the message display in the else branch.
        if("0".equals(bean.getStatus())) {
            String dataContent = JsonUtils.getString(json, "dataContent");
            // The DES key is not held in clear: it is recovered by RSA-decrypting the dKey on the
            // session user, so that user must already have a dKey when this reply is handled.
            String key = RsaUtils.decrypt(this.activity.app2.getUserInfo().getdKey());
            String content = CryptoUtils.desDecrypt(dataContent, key);
            JLog.i(content);
            JSONObject contentJson = new JSONObject(content);
            String reserveInfo = JsonUtils.getString(contentJson, "reserveInfo");
            String lastLoginTime = JsonUtils.getString(contentJson, "lastLoginTime");
            String loginName = JsonUtils.getString(contentJson, "loginName");
            UserExtInfo extInfo = this.activity.app2.getUserExtInfo();
            extInfo.setReserveInfo(reserveInfo);
            extInfo.setLastLoginTime(lastLoginTime);
            extInfo.setLoginName(loginName);
            // Java precedence groups the user-type test as (certified and personal member with
            // account) or personal member without account or merchant account or personal
            // merchant. The two dialog conditions differ only in whether reserveInfo is empty, and
            // the first clears showDialog, so at most one dialog fires per reply.
            if(!this.activity.isStart && !StringUtil.isEmpty(reserveInfo) && AppState.showDialog && (!this.activity.isNotRealNameCertified() && this.activity.isPersonalMemberWithAccount() || this.activity.isPersonalMemberWithoutAccount() || this.activity.isMerchantAccount() || this.activity.isPersonalMerchant())) {
                String message = new StringBuilder(String.valueOf(this.activity.getResourceString("R.string.hello"))).append(loginName).append("\n").append(this.activity.getResourceString("R.string.last_login_time")).append(lastLoginTime).append("\n").append(this.activity.getResourceString("R.string.reserved_info1")).append(reserveInfo).toString();
                // The greeting goes through the loading-dialog helper with no callback, so it only
                // displays the three values.
                CommonHelper.getInstance().showLoadingDialog(message, (BooleanCallback)null, this.activity.context);
                AppState.setShowDialog(false);
            }

            // Empty reserved info instead raises a confirm dialog whose callback,
            // ReservedInfoCallback, opens the reserved-information page.
            if(!this.activity.isStart && StringUtil.isEmpty(reserveInfo) && AppState.showDialog && (!this.activity.isNotRealNameCertified() && this.activity.isPersonalMemberWithAccount() || this.activity.isPersonalMemberWithoutAccount() || this.activity.isMerchantAccount() || this.activity.isPersonalMerchant())) {
                CommonHelper.getInstance().showConfirmDialog(this.activity.context, this.activity.getResourceString("R.string.no_reserved_info_hint"), this.activity.getResourceString("R.string.set_reserved_info"), this.activity.getResourceString("R.string.app_cancle"), new ReservedInfoCallback(this), null, null);
                AppState.setShowDialog(false);
            }
        } else {
            CommonHelper.showMessageResult(bean.getStatus(), bean.getRemark(), this.activity.context);
        }

    }
}
