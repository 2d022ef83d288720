/*
 * Click handler for the confirm button of the authentication dialog that CommonGroupSendCallback
 * shows; it opens AuthenticateActivity by package and class name from the group sending screen.
 */
package com.welsalia.purse.qianxing.activity.redpacket;

import android.view.View;

class CommonGroupAuthClickListener
    implements android.view.View.OnClickListener
{

    CommonGroupAuthClickListener(CommonGroupSendCallback callback)
    {
        this.callback = callback;
    }

    public void onClick(View view)
    {
        SetGroupRedAmount.toTargetActivity(callback.tokenListener.activity, "com.welsalia.purse", "com.welsalia.purse.qianxing.activity.AuthenticateActivity");
    }

    final CommonGroupSendCallback callback;
}
