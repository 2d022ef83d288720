/*
 * Handles the reply to the pay-password verification-code request. A success status starts the
 * countdown and makes the tips text visible. A failure status shows a toast built from the status
 * and remark. A transport error, a failure status and a null parse each set the timer button's tag
 * to true and restore the button through CommonHelper.
 */
package com.welsalia.purse.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

//发送验证码的响应处理类
class UpdatePayPwdSmsCallback implements CallbackListener {
    final UpdatePayPwdActivity activity;
    /**
     * Countdown tied to the send button; getButton supplies the button that each failure path
     * restores.
     */
    private final SmsCodeTimer countDownTimer;
    private final Context context;
    private final TextView textView;

    UpdatePayPwdSmsCallback(UpdatePayPwdActivity activity, SmsCodeTimer countDownTimer, Context context, TextView textView){
        this.activity = activity;
        this.countDownTimer = countDownTimer;
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onError(Exception ex) {
        // Sets the tag to true and then restores the button, the same pair of steps used by both
        // failure paths in onSuccess.
        countDownTimer.getButton().setTag(true);
        CommonHelper.getInstance().restoreButtonState(countDownTimer.getButton());
    }

    @Override
    public void onSuccess(String result) {
        // A null parse result restores the send button so another request can be made.
        ResultCode smsResult = ResultCode.parseJson(result);
        if (smsResult != null) {
            if (ResultCode2.SUCCESS.getCode().equals(smsResult.getStatus())) {
                if (countDownTimer != null) {
                    // The timer starts and textView becomes visible only for a SUCCESS status.
                    countDownTimer.start();
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                // The status and remark go to showToastByEcode, then the button is reset just as
                // after a transport error.
                activity.showToastByEcode(smsResult.getStatus(), smsResult.getRemark(), context);
                countDownTimer.getButton().setTag(true);
                CommonHelper.getInstance().restoreButtonState(countDownTimer.getButton());
            }
        } else {
            countDownTimer.getButton().setTag(true);
            CommonHelper.getInstance().restoreButtonState(countDownTimer.getButton());
        }
    }
}
