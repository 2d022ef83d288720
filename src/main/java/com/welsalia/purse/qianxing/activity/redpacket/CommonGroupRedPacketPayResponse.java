/*
 * Handles a successful common group payment on the UI thread. It reads the new packet id from the
 * JSON reply, opens PlaySuccess2 with that id and the redType taken from the Account screen's
 * intent, then finishes the Account screen.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发红包返回处理
 */
class CommonGroupRedPacketPayResponse extends ResponseHandler {
    final CommonGroupRedPacketPayCallback callback;

    /**
     * 构造返回实例
     */
    CommonGroupRedPacketPayResponse(CommonGroupRedPacketPayCallback callback, BaseActivity activity) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void doCompleteOnUiThread(String response) {
        try {
            Intent intent = new Intent(callback.activity, PlaySuccess2.class);
            // redType falls back to 0 when the Account screen's intent lacks it.
            intent.putExtra("redType", callback.activity.intent.getIntExtra("redType", 0));
            JSONObject jsonObject = new JSONObject(response);
            intent.putExtra("id", jsonObject.getString("id"));

            callback.activity.startActivity(intent);
            callback.activity.finish();
        } catch (JSONException e) {
            // A reply that is not JSON or has no id is only printed, and the payment screen stays
            // open without a message.
            e.printStackTrace();
        }
    }
}
