package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class RedPacketFinishCallback extends ResponseHandler
{

    RedPacketFinishCallback(PersonalRedPacketPayRequester requester, BaseActivity baseActivity)
    {
        super(baseActivity);
        activity = requester;
    }

    /**
     * Passes number and redType on from the Account intent, each defaulting to 0. Account is
     * finished so Back does not return to it.
     */
    public void doCompleteOnUiThread(String result)
    {
        Intent intent = new Intent(activity.account, PlaySuccess.class);
        intent.putExtra("number", activity.account.intent.getIntExtra("number", 0));
        intent.putExtra("redType", activity.account.intent.getIntExtra("redType", 0));
        activity.account.startActivity(intent);
        activity.account.finish();
    }

    final PersonalRedPacketPayRequester activity;
}
