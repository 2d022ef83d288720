/*
 * Click listener that dismisses the activity's share menu for any view it is attached to.
 */
package com.welsalia.purse.activity;

import android.view.View;

class ShareDialogClickListener
    implements android.view.View.OnClickListener
{
    final RedPacketAmountSetActivity activity;

    ShareDialogClickListener(RedPacketAmountSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.shareMenu.dismiss();
    }
}
