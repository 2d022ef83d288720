/*
 * Confirms the success dialog that UpdatePwdHandler shows after a login-password change. It
 * dismisses the dialog held in loadingDialog, starts the main activity through CommonHelper, then
 * finishes the password screen.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class UpdateLoginPwdDialogOkListener implements View.OnClickListener {
    final UpdatePwdHandler handler;

    UpdateLoginPwdDialogOkListener(UpdatePwdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.activity.loadingDialog.dismiss();
        CommonHelper.getInstance().startMainActivity(handler.activity.context);
        handler.activity.finish();
    }
}
