/*
 * Receives a token, builds the signed create-red-packet request from the current form, and sends
 * it with RedPacketSendResponseCallback handling the reply. It also records on the activity
 * whether the packet is random or fixed, which the message handler reads to choose the payment
 * type.
 */
package com.welsalia.purse.activity;

import java.util.HashMap;

import com.welsalia.purse.net.RequestParams;
import com.welsalia.purse.tools.ResultCallback;
import com.welsalia.purse.util.StringUtil;

class RedPacketSendCallback
    implements ResultCallback
{
    final RedPacketAmountSetActivity activity;

    RedPacketSendCallback(RedPacketAmountSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(String token)
    {
        String blessing = activity.blessingEdit.getText().toString();
        // An empty blessing is replaced by the default blessing string.
        if(StringUtil.isEmpty(activity.blessingEdit.getText().toString()))
            blessing = activity.getStringById("R.string.BlessingDes");
        HashMap reqData = new HashMap();
        reqData.put("token", token);
        reqData.put("count", activity.countEdit.getText().toString());
        // The amount sent is the computed total from totalView, not the amount field, so in fixed
        // mode it is count times the per-packet amount.
        reqData.put("amount", activity.totalView.getText().toString());
        // The ChangeFix label means random mode is active, sent as type "2"; otherwise the packet
        // is fixed, sent as type "1".
        if(activity.getStringById("R.string.ChangeFix").equals(activity.modeToggle.getText().toString()))
        {
            reqData.put("redPacketType", "2");
            activity.isRandom = true;
        } else
        {
            reqData.put("redPacketType", "1");
            activity.isFixed = true;
        }
        reqData.put("message", blessing);
        reqData.put("payType", "1");
        RequestParams params = new RequestParams();
        params.addSignedParamWithKey("reqData", reqData, activity.application.getUserInfo().getdKey());
        activity.apiClient.send("https://mobile.wallet.example/setNewRedPacket.htm", params, new RedPacketSendResponseCallback(this), false, true, null);
    }
}
