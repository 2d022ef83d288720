/*
 * Handles the button of the success dialog that TransferBankSureHandler shows: it dismisses that
 * dialog, opens the main screen and finishes the sure activity.
 */
package com.welsalia.purse.activity;

import android.view.View;

import com.welsalia.purse.tools.CommonHelper;

class SureDialogClickListener implements View.OnClickListener
{
    final TransferBankSureHandler handler;

    SureDialogClickListener(TransferBankSureHandler handler)
    {
        this.handler = handler;
    }

    public void onClick(View v)
    {
        handler.activity.loadingDialog.dismiss();
        CommonHelper.getInstance().startMainActivity(handler.activity.context);
        handler.activity.finish();
    }
}
