/*
 * Handles the share-link reply on the UI thread. The url field is DES-decrypted with a key
 * recovered by RSA-decrypting the user's stored key. The plain url, the message field and the
 * share type then go to showRedPacketUrl.
 */
package com.welsalia.purse.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.RsaUtils;

class RedPacketUrlResponseHandler extends ResponseHandler
{
    final RedPacketUrlRequestCallback parent;
    private final int shareType;

    RedPacketUrlResponseHandler(RedPacketUrlRequestCallback parent, BaseActivity context, int shareType)
    {
        super(context);
        this.parent = parent;
        this.shareType = shareType;
    }

    @Override
    public void doCompleteOnUiThread(String response)
    {
        try
        {
            JSONObject json = new JSONObject(response);
            String url = CryptoUtils.desDecrypt(json.getString("url"), RsaUtils.decrypt(parent.activity.application.getUserInfo().getdKey()));
            RedPacketAmountSetActivity.showRedPacketUrl(parent.activity, json.getString("message"), url, shareType);
            return;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
