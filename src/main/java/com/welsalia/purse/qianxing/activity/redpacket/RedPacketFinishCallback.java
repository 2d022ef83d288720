/*
 * On a successful reply to the request made by PersonalRedPacketPayRequester, opens PlaySuccess.
 * It copies the number and redType extras from the Account screen's launching intent, each
 * defaulting to 0, and then finishes that screen.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.content.Intent;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.qianxing.util.ResponseHandler;

class RedPacketFinishCallback extends ResponseHandler
{

    RedPacketFinishCallback(PersonalRedPacketPayRequester requester, BaseActivity baseActivity)
    {
        super(baseActivity);
        this.requester = requester;
    }

    public void doCompleteOnUiThread(String result)
    {
        Intent intent = new Intent(requester.account, PlaySuccess.class);
        intent.putExtra("number", requester.account.intent.getIntExtra("number", 0));
        intent.putExtra("redType", requester.account.intent.getIntExtra("redType", 0));
        requester.account.startActivity(intent);
        // Finishing the Account screen keeps it off the back stack once the success screen is
        // shown.
        requester.account.finish();
    }

    final PersonalRedPacketPayRequester requester;
}
