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

    RedPacketUrlResponseHandler(RedPacketUrlRequestCallback redpacketurlrequestcallback, BaseActivity baseactivity, int i)
    {
        super(baseactivity);
        parent = redpacketurlrequestcallback;
        shareType = i;
    }

    @Override
    public void doCompleteOnUiThread(String s)
    {
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            s = CryptoUtils.desDecrypt(jsonobject.getString("url"), RsaUtils.decrypt(parent.activity.application.getUserInfo().getdKey()));
            RedPacketAmountSetActivity.showRedPacketUrl(parent.activity, jsonobject.getString("message"), s, shareType);
            return;
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }
}
