/*
 * Handles clicks on the first change-phone screen: sending an SMS code, confirming, and opening
 * pay-password recovery. Confirming needs attempts left, valid input and a token that
 * ChangePhoneHandler stores from the token request.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class ChangePhoneClickListener implements View.OnClickListener {
    final ChangePhoneActivity activity;

    ChangePhoneClickListener(ChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Resource.getResId(activity.context, "R.id.sendSms")) {
            // The timer counts down 60000 ms in 1000 ms ticks, driving the send button and code
            // field during the 60-second wait.
            activity.resendSms("https://mobile.wallet.example/getModifyBindPhoneInfo.htm", new SmsCodeTimer(60000L, 1000L, activity.context, activity.sendSmsButton, activity.verifyCodeEdit), activity.context, activity.tipsText);
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.sure")) {
            // codeLength reaches 0 once the handler has counted six wrong passwords, so the submit
            // is blocked with the lock message.
            if (activity.codeLength == 0) {
                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.pwd_error_lock_2_hours")));
            } else {
                if (activity.checkInput()) {
                    // Without a token the submit cannot go ahead, so the frame dialog is closed
                    // and a network error shown.
                    if (!StringUtil.isEmpty(activity.token)) {
                        activity.commitChange();
                    } else {
                        ChangePhoneActivity.closeFrameDialog();
                        activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.net_error")));
                    }
                }
            }
        } else if (v.getId() == Resource.getResId(activity.context, "R.id.findPwd")) {
            Intent intent = null;
            // A cert flag of "0" leads to ResetPayPwdActivity; any other value, including null,
            // leads to SearchPayPwdActivity.
            if ("0".equals(activity.application.getUserInfo().getCertIsFlag())) {
                intent = new Intent(activity, ResetPayPwdActivity.class);
            } else {
                intent = new Intent(activity, SearchPayPwdActivity.class);
            }
            activity.startActivity(intent);
        }
    }
}
