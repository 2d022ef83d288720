/*
 * Click handler for the account-lookup error dialog: it dismisses the dialog and moves focus back
 * to welsaliaNoEdit.
 */
package com.welsalia.purse.activity;

import android.view.View;

class DialogDismissFocusListener implements View.OnClickListener
{

    final TransferWelsaliaHandler handler;

    DialogDismissFocusListener(TransferWelsaliaHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(View v)
    {
        handler.activity.dialog.dismiss();
        handler.activity.welsaliaNoEdit.requestFocus();
    }
}
