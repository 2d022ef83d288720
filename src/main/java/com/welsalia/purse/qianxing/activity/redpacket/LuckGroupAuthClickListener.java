/*
 * Click handler for the confirm button of the authentication dialog that LuckGroupSendCallback
 * shows; it opens AuthenticateActivity by package and class name from the group screen.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;

class LuckGroupAuthClickListener
    implements android.view.View.OnClickListener
{

    LuckGroupAuthClickListener(LuckGroupSendCallback callback)
    {
        this.callback = callback;
    }

    public void onClick(View view)
    {
        SetGroupRedAmount.toTargetActivity(callback.tokenListener.activity, "com.welsalia.purse", "com.welsalia.purse.qianxing.activity.AuthenticateActivity");
    }

    final LuckGroupSendCallback callback;
}
