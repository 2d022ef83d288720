/*
 * Handles the reply to an SMS code request made by TopUpSureActivity.requestSmsCode. On success it
 * starts the countdown timer and shows the status text view. On an error status, an unparseable
 * reply or a failed request it sets the button's tag back to true and restores the button, undoing
 * the false tag that requestSmsCode sets before sending.
 */
package com.welsalia.purse.activity.topup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;
import com.welsalia.purse.tools.CommonHelper;

class SmsSendHandler implements CallbackListener {
    final TopUpSureActivity owner;
    private final SmsCodeTimer countDownButton;
    private final Context context;
    private final TextView statusView;

    SmsSendHandler(TopUpSureActivity activity, SmsCodeTimer timer, Context context, TextView text) {
        owner = activity;
        countDownButton = timer;
        this.context = context;
        statusView = text;
    }

    @Override
    public void onError(Exception e) {
        //请求失败，恢复按钮状态
        countDownButton.getButton().setTag(true);
        CommonHelper.getInstance().restoreButtonState(countDownButton.getButton());
    }

    @Override
    public void onSuccess(String resonseString) {
        // A null result from parseJson is handled like a failed request, so the button comes back
        // and the user can ask for a new code.
        ResultCode result = ResultCode.parseJson(resonseString);
        if (result != null) {
            if (!ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                // The error toast uses the context passed in by the caller, not the activity's own
                // context field.
                owner.showToastByEcode(result.getStatus(), result.getRemark(), context);
                countDownButton.getButton().setTag(true);
                CommonHelper.getInstance().restoreButtonState(countDownButton.getButton());
            } else {
                if (countDownButton != null) {
                    countDownButton.start();
                    statusView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            countDownButton.getButton().setTag(true);
            CommonHelper.getInstance().restoreButtonState(countDownButton.getButton());
        }
    }
}
