/*
 * Handles the server reply to a request tied to an SMS countdown button. A success status starts
 * the countdown. A rejected status shows the server remark and re-enables the button. An
 * unparsable reply or a transport error only re-enables it. Every non-success path sets the button
 * tag to true before restoring its state.
 */
package com.welsalia.purse.tools;

import android.content.Context;

import com.welsalia.purse.config.ResultCode2;
import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;

class ButtonCallback implements CallbackListener {
    final CommonHelper tools;
    private final SmsCodeTimer button;
    private final Context context;

    ButtonCallback(CommonHelper tools, SmsCodeTimer button, Context context) {
        this.tools = tools;
        this.button = button;
        this.context = context;
    }

    @Override
    public void onSuccess(String json) {
        ResultCode resultCode = ResultCode.parseJson(json);
        // A null parse result restores the button without starting the timer.
        if (resultCode != null) {
            // Success is decided by the SUCCESS code from ResultCode2; any other status, null
            // included, goes to the message-and-restore branch.
            if (!ResultCode2.SUCCESS.getCode().equals(resultCode.getStatus())) {
                CommonHelper.showMessageResult(resultCode.getStatus(), resultCode.getRemark(), context);
                button.getButton().setTag(true);
                tools.restoreButtonState(button.getButton());
            } else {
                if (button != null)
                    button.start();
            }
        } else {
            button.getButton().setTag(true);
            tools.restoreButtonState(button.getButton());
        }
    }

    @Override
    public void onError(Exception e) {
        // A transport error restores the button the same way as a rejected status, but shows no
        // message.
        button.getButton().setTag(true);
        tools.restoreButtonState(button.getButton());
    }
}
