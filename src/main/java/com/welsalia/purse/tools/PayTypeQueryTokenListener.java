/*
 * Receives a token and, when it is non-empty, posts a signed pay-type query carrying type "1" and
 * the token. A PayTypeListResponseHandler handles the reply. An empty token only closes the frame
 * dialog, and the string callback is never called.
 */
package com.welsalia.purse.tools;

import android.content.Context;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.net.HttpRequester;
import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

class PayTypeQueryTokenListener implements ResultCallback{

    private final boolean selectDefault;

    private final StringCallback callback;

    private final Context context;

    final CommonHelper utils;

    PayTypeQueryTokenListener(CommonHelper utils, Context context, boolean selectDefault, StringCallback callback) {
        this.utils = utils;
        this.context = context;
        this.selectDefault = selectDefault;
        this.callback = callback;
    }

    @Override
    public void onResult(String token) {
        if (!StringUtil.isEmpty(token)) {
            HttpRequester client = new HttpRequester(context);
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("type", "1");
            param.put("token", token);
            RequestParams requestParams = new RequestParams();
            // Parameters are signed with the dKey read from the current user info at the moment
            // the token arrives.
            requestParams.addSignedParamWithKey("reqData", param,
                    PurseApplication.getInstance().getUserInfo().getdKey());
            // The selectDefault flag and the callback pass through unchanged to the response
            // handler, which does the parsing and calls back.
            client.requestWithCallback("https://mobile.wallet.example/getPayTypeThreeCard.htm",
                    requestParams, new PayTypeListResponseHandler(this,
                            selectDefault, callback), false, false, null);
        } else {
            BaseActivity.closeFrameDialog();
        }
    }
}
