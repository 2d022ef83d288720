/*
 * Passes the reset-password result to the activity's handler. A response is logged, parsed into a
 * ResultCode and sent as message 1000. An exception sends its class name as message 1001, which
 * ResetLoginPwdHandler shows as a network error.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.os.Message;

import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CompletionListener;
import com.welsalia.purse.util.AppUtils;

class ResetLoginPwdCallback implements CompletionListener {

   final NewResetLoginPwdActivity activity;

   ResetLoginPwdCallback(NewResetLoginPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onComplete(String response) {
      AppUtils.logWarn("content=" + response);

      Message msg = activity.handler.obtainMessage();
      msg.what = 1000;
      // The parse result may be null; the handler then only closes the dialog.
      msg.obj = ResultCode.parseJson(response);
      msg.sendToTarget();
   }

   @Override
   public void onException(Exception e) {
      Message msg = activity.handler.obtainMessage();
      msg.what = 1001;
      msg.obj = e.getClass().getName();
      msg.sendToTarget();
   }

}
