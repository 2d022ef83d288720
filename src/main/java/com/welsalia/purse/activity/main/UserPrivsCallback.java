/*
 * Handles the home fragment's privileges reply. If a stored user exists for the current account,
 * it replaces the session user with it. The session's dKey, certIsFlag and accountNo are carried
 * over when they are non-empty. The parsed privileges then go to handleUserInfo whether or not a
 * stored user was found.
 */
package com.welsalia.purse.activity.main;

import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.service.DealManager;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.StringUtil;

class UserPrivsCallback implements CallbackListener {
    final IndexFragment activity;

    UserPrivsCallback(IndexFragment fragment) {
        this.activity = fragment;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(String response) {
        String accountNo = null;
        UserInfo storedUser = DealManager.getInstance(this.activity.context).getUser(AppUtils.getAccount());
        if(storedUser != null) {
            // keep the current session values when the stored user replaces the current one
            String dKey = null;
            if(!StringUtil.isEmpty(this.activity.app2.getUserInfo().getdKey())) {
                dKey = this.activity.app2.getUserInfo().getdKey();
            }

            String certIsFlag = null;
            if(!StringUtil.isEmpty(this.activity.app2.getUserInfo().getCertIsFlag())) {
                certIsFlag = this.activity.app2.getUserInfo().getCertIsFlag();
            }

            if(!StringUtil.isEmpty(this.activity.app2.getUserInfo().getAccountNo())) {
                accountNo = this.activity.app2.getUserInfo().getAccountNo();
            }

            // The captured values are reapplied after the swap; an empty session value leaves the
            // stored user's own value in place.
            this.activity.app2.setUserInfo(storedUser);
            if(!StringUtil.isEmpty(dKey)) {
                this.activity.app2.getUserInfo().setdKey(dKey);
            }

            if(!StringUtil.isEmpty(certIsFlag)) {
                this.activity.app2.getUserInfo().setCertIsFlag(certIsFlag);
            }

            if(!StringUtil.isEmpty(accountNo)) {
                this.activity.app2.getUserInfo().setAccountNo(accountNo);
            }
        }

        // Parsing works on the raw response and is unaffected by the stored-user swap above.
        UserInfo privsInfo = UserInfo.parseJsonUserPrivs(response);
        this.activity.handleUserInfo(privsInfo);
    }
}
