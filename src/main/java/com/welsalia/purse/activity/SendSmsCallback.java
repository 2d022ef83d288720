/*
 * Handles the reply to a verification-SMS request on the reset-pay-password screen. A success
 * status starts the SmsCodeTimer countdown and shows the countdown view. A failed request, a null
 * parse result or a non-success status tags the send button with true and has CommonHelper restore
 * it so the user can ask again.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.tools.CommonHelper;

class SendSmsCallback implements CallbackListener {
    final ResetPayPwdActivity activity;
    private final SmsCodeTimer smsTimer;
    private final Context context;
    private final TextView countdownView;

    SendSmsCallback(ResetPayPwdActivity activity, SmsCodeTimer smsTimer, Context context,
            TextView countdownView) {
        this.activity = activity;
        this.smsTimer = smsTimer;
        this.context = context;
        this.countdownView = countdownView;
    }

    @Override
    public void onError(Exception e) {
        smsTimer.getButton().setTag(true);
        CommonHelper.getInstance().restoreButtonState(smsTimer.getButton());
    }

    @Override
    public void onSuccess(String json) {
        ResultCode resultCode = ResultCode.parseJson(json);
        // A null parse result restores the button so another code can be requested.
        if (resultCode != null) {
            if (!ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
                // The toast is built from the reply's own status and remark, using the context
                // passed in rather than the activity's.
                activity.showToastByEcode(resultCode.getStatus(), resultCode.getRemark(), context);
                smsTimer.getButton().setTag(true);
                CommonHelper.getInstance().restoreButtonState(smsTimer.getButton());
            }
            else {
                if (smsTimer != null) {
                    // The countdown view appears only once the timer has started, and nothing here
                    // hides it again.
                    smsTimer.start();
                    countdownView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            smsTimer.getButton().setTag(true);
            CommonHelper.getInstance().restoreButtonState(smsTimer.getButton());
        }
    }

}
