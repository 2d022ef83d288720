/*
 * Routes clicks on the lookup screen. Next runs validateInputs and calls checkUserExist only when
 * it passes, tapping the captcha clears it and downloads a new one, and back finishes the
 * activity.
 */
package com.welsalia.purse.activity.newwithdraw;

import android.view.View;

import com.welsalia.purse.tools.Resource;

class SearchLoginPwdClickListener implements View.OnClickListener {

   final NewSearchLoginPwdActivity activity;

   SearchLoginPwdClickListener(NewSearchLoginPwdActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == Resource.getResId(activity.context,
                "R.id.btnSearchLoginPwd_Next")) {
            if (activity.validateInputs()) {
                activity.checkUserExist();
            }

        } else if (v.getId() == Resource.getResId(activity.context,
                "R.id.ivSearchLoginPwd_RefreshMsg")) {
            // Clearing first leaves the image blank until message 1002 shows the new bitmap. It
            // stays blank if the download fails.
            activity.captchaView.setImageDrawable(null);
            activity.loadCaptcha("https://api.wallet.example/getCheckNumber.htm");
         } else if (v.getId() == Resource.getResId(activity.context, "R.id.ibBack")){
            activity.finish();
        }
   }

}
