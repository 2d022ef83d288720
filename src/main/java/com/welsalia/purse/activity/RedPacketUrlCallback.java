/*
 * Takes the share-link reply and decodes its "url" field with CryptoUtils.desDecrypt. It then
 * opens the share popup with the reply's message, that url and the mode given at construction. A
 * JSONException is only printed, so no popup appears in that case.
 */
package com.welsalia.purse.activity;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RedPacketUrlCallback extends ResponseHandler {
    final RedPacketUrlRequest owner;
    private final int mode;

    RedPacketUrlCallback(RedPacketUrlRequest owner, BaseActivity context, int mode) {
        super(context);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void doCompleteOnUiThread(String response) {
        try {
            JSONObject result = new JSONObject(response);
            String url = CryptoUtils.desDecrypt(result.getString("url"),
                    RsaUtils.decrypt(owner.activity.application.getUserInfo().getdKey
                            ()));
            AppUtils.logDebug("decrypt--->" + url);
            owner.activity.callSharePopup(result.getString("message"), url, mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
