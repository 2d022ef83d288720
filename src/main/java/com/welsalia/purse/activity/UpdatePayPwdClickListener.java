/*
 * Dispatches clicks on the pay-password screen by comparing the view id with ids looked up by name
 * through Resource. The sure button submits the change, and the sendSms button requests a
 * verification code.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.StringUtil;

class UpdatePayPwdClickListener implements View.OnClickListener {
    final UpdatePayPwdActivity activity;

    UpdatePayPwdClickListener(UpdatePayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == Resource.getResId(activity.context, "R.id.sure")) {
            // The handler sets pwdLength to zero when the server's error count reaches 6, and that
            // refuses submission here. Otherwise checkInput must pass and the token from the 1002
            // message must be non-empty before submit runs.
            if (activity.pwdLength == 0) {
                activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.verify_code_is_locked")));
            } else if (activity.checkInput()) {
                if (!StringUtil.isEmpty(activity.token)) {
                    activity.submit();
                } else {
                    activity.showToast(activity.getResources().getString(Resource.getResId(activity.context, "R.string.net_error")));
                }
            }
        } else if (view.getId() == Resource.getResId(activity.context, "R.id.sendSms")) {
            // 发送验证码
            activity.sendVerifyCode("https://mobile.wallet.example/getModifyPayPawInfo.htm"
                    , new SmsCodeTimer(60000L, 1000L, activity.context, activity.sendSmsButton, activity.verifyCodeEdit), activity.context, activity.tipsView);

        }
    }
}
