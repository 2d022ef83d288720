/*
 * Runs when the user acknowledges the education-approval result dialog. Only a reply status of "0"
 * finishes EdAuthenticationActivity; otherwise the screen stays open. The flag passed to onResult
 * does not affect this.
 */
package com.welsalia.purse.activity.authentication;

import com.welsalia.purse.activity.BooleanCallback;
import com.welsalia.purse.bean.BaseBean;

class EducationApproveDialogListener implements BooleanCallback {
    final EducationApproveResponseHandler owner;
    private final BaseBean bean;

    EducationApproveDialogListener(EducationApproveResponseHandler owner, BaseBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean confirmed) {
        if("0".equals(this.bean.getStatus())) {
            this.owner.owner.activity.finish(this.owner.owner.activity.context);
        }

    }
}
