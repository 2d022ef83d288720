/*
 * Runs after the user acknowledges the mobile-approval result dialog. Only a reply status of "0"
 * finishes PhoneAuthenticationActivity, whatever value onResult receives.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.activity.BooleanCallback;
import com.welsalia.purse.bean.BaseBean;

class MobileApproveDialogListener implements BooleanCallback {
    private final BaseBean bean;
    final MobileApproveResponseHandler owner;

    MobileApproveDialogListener(MobileApproveResponseHandler owner, BaseBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean confirmed) {
        if ("0".equals(this.bean.getStatus())) {
            this.owner.owner.activity.finish(this.owner.owner.activity.context);
        }

    }
}
