/*
 * Follows the same flow as ButtonCallback, with two differences. Success is the literal status
 * "0", and a success also makes an extra view visible alongside the started countdown. Button
 * restoration goes through the CommonHelper singleton rather than the stored tools reference.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.view.View;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.model.ResultCode;
import com.welsalia.purse.net.CallbackListener;

class ButtonResultCallback implements CallbackListener {
    final CommonHelper tools;
    private final SmsCodeTimer button;
    private final Context context;
    private final View view;

    ButtonResultCallback(CommonHelper tools, SmsCodeTimer button, Context context, View view) {
        this.tools = tools;
        this.button = button;
        this.context = context;
        this.view = view;
    }

    @Override
    public void onSuccess(String json) {
        ResultCode resultCode = ResultCode.parseJson(json);
        // A null parse result restores the button without a message or countdown.
        if (resultCode != null) {
            // Any status other than exactly "0", null included, shows the remark through
            // showMessageResult and re-enables the button.
            if (!"0".equals(resultCode.getStatus())) {
                CommonHelper.showMessageResult(resultCode.getStatus(), resultCode.getRemark(), context);
                button.getButton().setTag(true);
                CommonHelper.getInstance().restoreButtonState(button.getButton());
            } else {
                if (button != null) {
                    button.start();
                    // The extra view is revealed only after the countdown starts, so it stays
                    // hidden on every failure path.
                    view.setVisibility(View.VISIBLE);
                }
            }
        } else {
            button.getButton().setTag(true);
            CommonHelper.getInstance().restoreButtonState(button.getButton());
        }
    }

    @Override
    public void onError(Exception e) {
        // An error never shows a message or the extra view; it only resets the tag and the button
        // state.
        button.getButton().setTag(true);
        CommonHelper.getInstance().restoreButtonState(button.getButton());
    }
}
