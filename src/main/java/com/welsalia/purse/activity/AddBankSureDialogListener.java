/*
 * Confirm button of the add-bank success dialog: it dismisses the dialog, opens the main activity
 * and closes the add-bank screen.
 */
package com.welsalia.purse.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.welsalia.purse.tools.CommonHelper;

class AddBankSureDialogListener implements OnClickListener {
    final AddBankSureHandler owner;

    AddBankSureDialogListener(AddBankSureHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadingDialog.dismiss();
        CommonHelper.getInstance().startMainActivity(owner.activity.context);
        owner.activity.finish();
    }
}
