/*
 * Click listener for the reset-pay-password screen with two buttons: confirm submits the new
 * password and send-SMS requests a verification code.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.Resource;

class ResetPayPwdClickListener implements View.OnClickListener {
    final ResetPayPwdActivity activity;

    ResetPayPwdClickListener(ResetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(activity.context, "R.id.sure")) {
            // codeLength is set by ResetPayPwdHandler from the server's error count. A value of 0
            // means no tries remain, so confirm shows the locked message and submits nothing.
            if (activity.codeLength == 0) {
                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
                return;
            }
            else {
                if (activity.checkPwdInput()) {
                    activity.commitNewPwd();
                }
            }
        }
        else if (v.getId() == Resource.getResId(activity.context, "R.id.sendSms")) {
            // A fresh SmsCodeTimer is built on each tap from the activity's timeout and interval
            // and bound to the send button and code field.
            activity.sendVerifyCode("https://mobile.wallet.example/getBackPayPwdSmsVerify.htm", 
                    new SmsCodeTimer(activity.timeoutMillis,
                    activity.intervalMillis, activity.context, activity.sendSmsButton,
                    activity.verifyCodeEdit), activity.context, activity.tipsView);
        }
    }
}
