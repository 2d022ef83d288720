/*
 * Shows the activity's confirmation dialog whenever the view is tapped, whatever its id. It passes
 * the current text of sureTimeText and null as the second argument.
 */
package com.welsalia.purse.activity.newtransfer;

import android.view.View;

class ForeignBankSureDialogClickListener implements View.OnClickListener {

    final NewTransferForeignBankSureActivity activity;

    ForeignBankSureDialogClickListener(NewTransferForeignBankSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDialogBysure(this.activity.sureTimeText.getText().toString(), null);
    }
}
