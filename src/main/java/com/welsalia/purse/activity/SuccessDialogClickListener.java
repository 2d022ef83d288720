/*
 * Dismisses the dialog that SureActivityHandler stored in loadingDialog and calls exitExceptMain
 * on the application. It then opens UserInfoActivity and finishes the sure activity, in that
 * order.
 */
package com.welsalia.purse.activity;

import android.content.Intent;
import android.view.View;

class SuccessDialogClickListener implements View.OnClickListener {
    final SureActivityHandler owner;

    SuccessDialogClickListener(SureActivityHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadingDialog.dismiss();
        owner.activity.application.exitExceptMain();
        Intent intent = new Intent(owner.activity, UserInfoActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
