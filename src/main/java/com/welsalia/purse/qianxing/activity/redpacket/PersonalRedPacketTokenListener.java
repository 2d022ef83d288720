/*
 * On receiving a payment token, builds the signed personal packet request with the amount,
 * blessing, recipient ids and payType 1. It posts the request to /setPersonalRedPacket.htm and
 * hands the reply to PersonalRedPacketCallback.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.text.TextUtils;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

class PersonalRedPacketTokenListener
    implements ResultCallback
{

    PersonalRedPacketTokenListener(SetRedAmount activity, String amount)
    {
        this.activity = activity;
        this.amount = amount;
    }

    public void onResult(String token)
    {
        String blessing;
        // An empty blessing field falls back to the fixed default greeting, so the message sent is
        // never empty.
        if(!TextUtils.isEmpty(activity.blessingEdit.getText().toString()))
            blessing = activity.blessingEdit.getText().toString();
        else
            blessing = "恭喜发财,万事如意";
        HashMap map = new HashMap();
        map.put("token", token);
        map.put("amount", amount);
        map.put("message", blessing);
        map.put("payType", "1");
        // Recipient ids come from getAccepterIds at send time, so they reflect the recipient list
        // as it stands when the token arrives.
        map.put("sendeeId", activity.getAccepterIds());
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", map, activity.application.getUserInfo().getdKey());
        ApiClient.send("/setPersonalRedPacket.htm", params, new PersonalRedPacketCallback(this, activity, amount), false, true, null);
    }

    final SetRedAmount activity;
    private final String amount;
}
