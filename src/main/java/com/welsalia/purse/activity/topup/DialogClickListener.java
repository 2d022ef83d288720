/*
 * Handles the confirm button of the dialog that RechargeResultHandler opens on TopUpSureActivity:
 * it dismisses that dialog, opens TopUpActivity and closes the confirmation screen.
 */
package com.welsalia.purse.activity.topup;

import android.content.Intent;
import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final RechargeResultHandler parentHandler;

    DialogClickListener(RechargeResultHandler handler) {
        parentHandler = handler;
    }

    @Override
    public void onClick(View view) {
        parentHandler.owner.dialog.dismiss();
        Intent intent = new Intent(parentHandler.owner.context, TopUpActivity.class);
        parentHandler.owner.startActivity(intent);
        parentHandler.owner.finish();
    }
}
