/*
 * Click handler for the transfer-success dialog built in TransferWelsaliaHandler: it dismisses the
 * dialog, starts the main activity via CommonHelper, then finishes the transfer activity.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class DialogDismissExitListener implements View.OnClickListener
{

    final TransferWelsaliaHandler handler;

    DialogDismissExitListener(TransferWelsaliaHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(View v)
    {
        handler.activity.dialog.dismiss();
        CommonHelper.getInstance().startMainActivity(handler.activity.context);
        handler.activity.finish();
    }
}
