/*
 * Click handler for the confirm button of the authentication dialog that PersonalRedPacketCallback
 * shows; it opens AuthenticateActivity from the SetRedAmount screen.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;

import com.welsalia.purse.qianxing.activity.AuthenticateActivity;

class PersonalAuthClickListener
    implements android.view.View.OnClickListener
{

    PersonalAuthClickListener(PersonalRedPacketCallback callback)
    {
        this.callback = callback;
    }

    public void onClick(View view)
    {
        SetRedAmount.toActivity(callback.tokenListener.activity, AuthenticateActivity.class);
    }

    final PersonalRedPacketCallback callback;
}
