/*
 * Button listener for the success dialog built by ResetLoginPwdHandler: it closes that dialog
 * through the handler's activity and opens the login screen.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

class LoginDialogClickListener implements View.OnClickListener {
    final ResetLoginPwdHandler handler;

    LoginDialogClickListener(ResetLoginPwdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.dialog.dismiss();
        Intent intent = new Intent(handler.activity, LoginActivity.class);
        handler.activity.startActivity(intent);
    }
}
