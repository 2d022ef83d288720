/*
 * Button handler for the reset-success dialog. It dismisses the dialog held in loadingDialog, then
 * starts LoginActivity without finishing the current activity.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.LoginActivity;

class ResetSuccessClickListener implements View.OnClickListener {

   final ResetLoginPwdHandler handler;

   ResetSuccessClickListener(ResetLoginPwdHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onClick(View v) {
      // Depends on ResetLoginPwdHandler having stored the dialog in loadingDialog before it was
      // shown.
      handler.activity.loadingDialog.dismiss();

      Intent returnIntent = new Intent(handler.activity, LoginActivity.class);
      handler.activity.startActivity(returnIntent);
   }
}
