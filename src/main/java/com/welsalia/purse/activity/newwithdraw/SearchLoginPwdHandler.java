/*
 * Applies lookup results on the activity's main thread. Message 1000 carries the parsed reply,
 * 1001 an exception class name, and 1002 signals that a captcha bitmap is ready. On success the
 * trimmed account number is stored in the reply, which is passed to NewLoginPwdNextActivity as
 * "pwdInfo". A failure status shows an error, then clears and reloads the captcha.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.PwdInfo;
import com.welsalia.purse.util.AppUtils;

class SearchLoginPwdHandler extends Handler {

   final NewSearchLoginPwdActivity activity;

   SearchLoginPwdHandler(NewSearchLoginPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {

      switch (msg.what) {
      case 1000: {
         // Messages 1000 and 1001 close the progress dialog. 1002 does not, because loadCaptcha
         // opens none.
         NewSearchLoginPwdActivity.closeFrameDialog();
         PwdInfo pwdInfo = (PwdInfo) msg.obj;
         // A null parse result only closes the dialog, with no message to the user.
         if (pwdInfo != null) {
            //成功
            if (ResultCode2.SUCCESS.getCode().equals(
                  pwdInfo.getCode().getStatus())) {
               // The account number is re-read from the field at reply time, trimmed as it was
               // when sent.
               pwdInfo.setAccountNo(activity.accountNoEdit.getText()
                     .toString().trim());

               Intent myIntent = new Intent(activity,
                     NewLoginPwdNextActivity.class);
               // putExtra here requires PwdInfo to be Serializable or Parcelable.
               myIntent.putExtra("pwdInfo", pwdInfo);
               activity.startActivity(myIntent);
            } else {
               // The wrong-image-code status toasts that status's own message. Other statuses go
               // through showErrorCode. Both branches then clear the image and fetch a new
               // captcha.
               if (ResultCode2.IMAGE_VERIFY_CODE_IS_ERROR.getCode().equals(
                     pwdInfo.getCode().getStatus())) {
                  activity.showToast(ResultCode2.IMAGE_VERIFY_CODE_IS_ERROR
                        .getMessage());
                  activity.captchaView.setImageDrawable(null);
                  activity.loadCaptcha("https://api.wallet.example/getCheckNumber.htm");
               } else {
                  activity.showErrorCode(pwdInfo.getCode(), activity.context);
                  activity.captchaView.setImageDrawable(null);
                  activity.loadCaptcha("https://api.wallet.example/getCheckNumber.htm");
               }

            }
         }
      }
      break;
      case 1001:
         NewSearchLoginPwdActivity.closeFrameDialog();
         String exName = (String) msg.obj;
         AppUtils.logWarn("exName=" + exName);
         activity.showNetError(exName);
         break;
      case 1002:
         // decodeStream may have returned null, in which case the view stays empty.
         if (activity.captchaBitmap != null) {
            activity.captchaView.setImageBitmap(activity.captchaBitmap);
            // FIT_XY stretches the bitmap to the view's bounds, ignoring its aspect ratio.
            activity.captchaView.setScaleType(ImageView.ScaleType.FIT_XY);
         }

         break;
      default:
         break;
      }
   }
}
