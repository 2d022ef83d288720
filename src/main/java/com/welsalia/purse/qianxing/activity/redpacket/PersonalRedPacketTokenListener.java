package com.welsalia.purse.qianxing.activity.redpacket;

import android.text.TextUtils;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.qianxing.util.ApiClient;
import com.welsalia.purse.tools.ResultCallback;

class PersonalRedPacketTokenListener
    implements ResultCallback
{

    PersonalRedPacketTokenListener(SetRedAmount setredamount, String s)
    {
        activity = setredamount;
        amount = s;
    }

    /**
     * Uses the token to create a personal red packet for the selected accepters.
     */
    public void onResult(String s)
    {
        String s1;
        // An empty blessing falls back to the default message. Whitespace alone counts as
        // non-empty.
        if(!TextUtils.isEmpty(activity.blessingEdit.getText().toString()))
            s1 = activity.blessingEdit.getText().toString();
        else
            s1 = "恭喜发财,万事如意";
        HashMap hashmap = new HashMap();
        hashmap.put("token", s);
        hashmap.put("amount", amount);
        hashmap.put("message", s1);
        hashmap.put("payType", "1");
        // The recipients come from getAccepterIds.
        hashmap.put("sendeeId", activity.getAccepterIds());
        RequestParams requestparams = new RequestParams();
        requestparams.addSignedParamWithKey("reqData", hashmap, activity.application.getUserInfo().getdKey());
        ApiClient.send("/setPersonalRedPacket.htm", requestparams, new PersonalRedPacketCallback(this, activity, amount), false, true, null);
    }

    final SetRedAmount activity;
    private final String amount;
}
