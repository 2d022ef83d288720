/*
 * Callback that receives a token on the validation screen and sends the next request. It puts the
 * token and the activity's requestId into a request signed with the session key, resets the SMS
 * send button, and then posts to the given url behind a loading dialog. The reply goes to
 * SmsSendCallback, together with the same button, context and code view, so that callback can
 * drive the countdown and show the code.
 */
package com.welsalia.purse.activity.paymentcode;

import android.content.Context;
import android.widget.TextView;

import com.welsalia.purse.customcontrol.SmsCodeTimer;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.tools.ResultCallback;

import java.util.HashMap;
import java.util.Map;

class PayValidateTokenCallback implements ResultCallback {
    
    final PayValidateActivity activity;
    private final SmsCodeTimer loadingButton;
    private final Context context;
    private final String url;
    private final TextView codeView;

    PayValidateTokenCallback(PayValidateActivity activity, SmsCodeTimer loadingButton, Context context, String url, TextView codeView) {
        this.activity = activity;
        this.loadingButton = loadingButton;
        this.context = context;
        this.url = url;
        this.codeView = codeView;
    }

    @Override
    public void onResult(String token) {
        Map params = new HashMap<>();
        params.put("token", token);
        // requestId is read from the activity when the token arrives, not when this callback is
        // built.
        params.put("requestId", this.activity.requestId);
        RequestParams requestParams = new RequestParams();
        // Signing uses the current session's dKey, so a session must already exist when the token
        // arrives.
        requestParams.addSignedParamWithKey("reqData", params, this.activity.application.getSessionInfo().getdKey());
        // The button tag is set to false and its look restored before the request starts, so the
        // button is not left in a busy state while the dialog shows.
        this.loadingButton.getButton().setTag(false);
        CommonHelper.getInstance().restoreButtonState(this.loadingButton.getButton());
        HttpRequester requester = new HttpRequester(this.context);
        requester.requestWithDialog(
                this.url, requestParams,
                new SmsSendCallback(this, this.loadingButton, this.context, this.codeView),
                true, false, null);
    }
}
