/*
 * Parses a card-list response into ThreeCrads, preferring the decrypted content and keeping the
 * plain-body parse when decryption yields nothing. The callback receives the result, or null on a
 * network error. A non-"0" status also shows the remark and closes the frame dialog after the
 * callback has run.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.text.TextUtils;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.ThreeCrads;
import com.welsalia.purse.net.CallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

class ThreeCardsResponseHandler implements CallbackListener {

    private final ValueCallback callback;

    private final Context context;

    final CommonHelper utils;

    ThreeCardsResponseHandler(CommonHelper utils, ValueCallback callback, Context context) {
        this.utils = utils;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onError(Exception e) {
        callback.onResult(null);
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        ThreeCrads cards = null;
        String	respContent = CommonHelper.decryptDataContent(response);
        // This parse of the raw body survives only when decryption gives an empty result.
        cards = JsonParser2.parseJson(response, ThreeCrads.class);

        if(!TextUtils.isEmpty(respContent)){
            // Card data comes from the decrypted payload, while remark and status are read from
            // the outer body and copied onto the parsed object.
            cards = JsonParser2.parseJson(respContent, ThreeCrads.class);
            JSONObject regJson = new JSONObject(response);
            if (cards != null) {
                cards.setRemark(JsonUtils.getString(regJson, "remark"));
                cards.setStatus(JsonUtils.getString(regJson, "status"));
            }
        }

        // If parsing yields null, nothing is called, not even the callback.
        if (cards != null) {
            callback.onResult(cards);
            if (!"0".equals(cards.getStatus())) {
                CommonHelper.showMessageResult(cards.getStatus(),
                        cards.getRemark(), context);
                BaseActivity.closeFrameDialog();
            }
        }
    }
}
