/*
 * Change-card button of the insufficient-balance dialog: it dismisses the dialog, opens
 * TopUpActivity and finishes the add-card screen.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.welsalia.purse.activity.topup.TopUpActivity;

class TopUpRedirectListener implements OnClickListener {
    final AddBankCardResultCallback owner;

    TopUpRedirectListener(AddBankCardResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.activity.loadingDialog.dismiss();
        Intent intent = new Intent(owner.owner.activity.context, TopUpActivity.class);
        owner.owner.activity.startActivity(intent);
        owner.owner.activity.finish();
    }

}
