/*
 * Button listener for the success dialog shown by ResetPayPwdHandler: it dismisses the dialog,
 * starts the main screen through CommonHelper and finishes the reset-pay-password activity.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class PayResultDialogClickListener implements View.OnClickListener {
    final ResetPayPwdHandler handler;

    PayResultDialogClickListener(ResetPayPwdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.dialog.dismiss();
        CommonHelper.getInstance().startMainActivity(handler.activity.context);
        handler.activity.finish();
    }
}
