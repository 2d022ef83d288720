/*
 * Handles the reply to an SMS code request for the new number. Success starts the countdown and
 * shows the tips view; an error status, an unparsable reply or a failed request restores the send
 * button so another code can be requested.
 */
package com.welsalia.purse.activity;

import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.tools.CommonHelper;

class ChangePhoneNextCodeCallback implements com.welsalia.purse.net.CallbackListener {
    final ChangePhoneNextActivity activity;
    private final SmsCodeTimer countDown;
    private final TextView view;

    ChangePhoneNextCodeCallback(ChangePhoneNextActivity activity, SmsCodeTimer countDown,
                                       TextView view) {
        this.activity = activity;
        this.countDown = countDown;
        this.view = view;
    }

    @Override
    public void onError(Exception e) {
        // 1.将UI状态恢复为可点击
        countDown.getButton().setTag(true);
        CommonHelper.getInstance().restoreButtonState(countDown.getButton());
    }

    @Override
    public void onSuccess(String json) {
        ResultCode result = ResultCode.parseJson(json);
        // A null parse result restores the button so another code can be requested.
        if (result != null) {
            if (!ResultCode2.SUCCESS.getCode().equals(result.getStatus())) {
                // Error statuses go through the activity's status-to-message mapping, using the
                // activity's own context.
                activity.showToastByEcode(result.getStatus(), result.getRemark(), activity.context);
                // 1.将UI状态恢复为可点击
                countDown.getButton().setTag(true);
                CommonHelper.getInstance().restoreButtonState(countDown.getButton());
            } else {
                // 1.启动定时器
                if (countDown != null) {
                    // The countdown starts only after the server reports success, so a rejected
                    // request leaves the button usable.
                    countDown.start();
                    // Reveals the tips view once the code has gone out.
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else {
            countDown.getButton().setTag(true);
            CommonHelper.getInstance().restoreButtonState(countDown.getButton());
        }
    }
}
