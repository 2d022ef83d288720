/*
 * Turns Messages posted by this package's request callbacks into UI updates on the CommonHelper's
 * views, and the what code picks the action. 16384 reports a network error. 16385 and 16389 start
 * a countdown or show the server message. 16390 does the same but recolours the countdown text.
 * 16386 and 16392 enable or disable the helper's button. The handler reads the helper fields
 * button, context, smsButtonView and countdownView, so those must be set before the matching
 * message is handled.
 */
package com.welsalia.purse.tools;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.config.ResultCode2;

class ResultHandler extends Handler {
    final CommonHelper tools;

    ResultHandler(CommonHelper tools) {
        this.tools = tools;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Error case: the frame dialog closes first. arg1 16387 then re-enables the plain
            // button, and arg1 16388, which the completion callbacks send, resets the SMS button.
            case 16384:
                BaseActivity.closeFrameDialog();
                MessageInfo fail = (MessageInfo) msg.obj;
                CommonHelper.showNetworkError(fail.getMessage(), fail.getContext());
                if (msg.arg1 == 16387) {
                    tools.setButtonEnabledStyle(tools.button, tools.context);
                } else if (msg.arg1 == 16388) {
                    tools.smsButtonView.getButton().setTag(true);
                    tools.setTextViewState((TextView) tools.smsButtonView.getButton(), fail.getContext());
                }
                break;
            case 16385:
                MessageInfo start = (MessageInfo) msg.obj;
                // A null payload is ignored. A non-success status shows the message and resets the
                // SMS button's tag and text state, and success starts its countdown.
                if (start != null) {
                    if (!ResultCode2.SUCCESS.getCode().equals(start.getStatus())) {
                        CommonHelper.showMessageResult(start.getStatus(), start.getMessage(), start.getContext());
                        tools.smsButtonView.getButton().setTag(true);
                        tools.setTextViewState((TextView) tools.smsButtonView.getButton(), start.getContext());
                    } else {
                        if (tools.smsButtonView != null) {
                            tools.smsButtonView.start();
                        }
                    }
                }
                break;
            case 16386:
                tools.setButtonEnabledStyle(tools.button, tools.context);
                break;
            case 16389:
                MessageInfo duration = (MessageInfo) msg.obj;
                if (duration != null) {
                    // Same decision as 16385, but it applies to countdownView instead of
                    // smsButtonView.
                    if (!ResultCode2.SUCCESS.getCode().equals(duration.getStatus())) {
                        CommonHelper.showMessageResult(duration.getStatus(), duration.getMessage(), duration.getContext());
                        tools.countdownView.getButton().setTag(true);
                        tools.setTextViewState((TextView) tools.countdownView.getButton(), duration.getContext());
                    } else {
                        if (tools.countdownView != null) {
                            tools.countdownView.start();
                        }
                    }
                }
                break;
            case 16390:
                MessageInfo durationError = (MessageInfo) msg.obj;
                if (durationError != null) {
                    if (!ResultCode2.SUCCESS.getCode().equals(durationError.getStatus())) {
                        CommonHelper.showMessageResult(durationError.getStatus(), durationError.getMessage(), durationError.getContext());
                        // Unlike 16389, a failure here only sets the tag and does not reset the
                        // text view state.
                        tools.countdownView.getButton().setTag(true);
                    } else {
                        if (tools.countdownView != null) {
                            tools.countdownView.start();
                            // On success the text colour is resolved by resource name through
                            // CommonHelper.getResourceId.
                            tools.countdownView.getButton().setTextColor(durationError.getContext().getResources().getColor(CommonHelper.getResourceId("R.color.newcrash_text_blue")));
                        }
                    }
                }
                break;
            case 16392:
                tools.disableButtonStyle(tools.button, tools.context);
                break;
            default:
                break;
        }
    }
}
