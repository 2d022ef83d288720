/*
 * Click listener for the login-password recovery screen. Next runs checkUserExist once checkInput
 * passes, and the refresh icon reloads the verification image.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.Resource;

class SearchLoginPwdClickListener implements View.OnClickListener {
    final SearchLoginPwdActivity activity;

    SearchLoginPwdClickListener(SearchLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(activity.context, "R.id.btnSearchLoginPwd_Next")) {
            if (activity.checkInput()) {
                activity.checkUserExist();
            }
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.ivSearchLoginPwd_RefreshMsg")) {
            //重新获取验证码
            activity.verifyCodeImage.setImageDrawable(null);
            // This is the same reload that SearchLoginPwdHandler runs after a failed lookup.
            activity.loadVerifyCode("https://mobile.wallet.example/getCheckNumber.htm");
        }
    }
}
