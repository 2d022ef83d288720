package com.welsalia.purse.activity;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class RedPacketSendCallback
    implements ResultCallback
{
    final RedPacketAmountSetActivity activity;

    RedPacketSendCallback(RedPacketAmountSetActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void onResult(String s)
    {
        String s1 = activity.blessingEdit.getText().toString();
        if(StringUtil.isEmpty(activity.blessingEdit.getText().toString()))
            s1 = activity.getStringById("R.string.BlessingDes");
        HashMap hashmap = new HashMap();
        hashmap.put("token", s);
        hashmap.put("count", activity.countEdit.getText().toString());
        hashmap.put("amount", activity.totalView.getText().toString());
        if(activity.getStringById("R.string.ChangeFix").equals(activity.modeToggle.getText().toString()))
        {
            hashmap.put("redPacketType", "2");
            activity.isRandom = true;
        } else
        {
            hashmap.put("redPacketType", "1");
            activity.isFixed = true;
        }
        hashmap.put("message", s1);
        hashmap.put("payType", "1");
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", hashmap, activity.application.getUserInfo().getdKey());
        activity.apiClient.send("https://mobile.wallet.example/setNewRedPacket.htm", params, new RedPacketSendResponseCallback(this), false, true, null);
    }
}
