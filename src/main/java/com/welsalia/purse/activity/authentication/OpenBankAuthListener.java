/*
 * On click, dismisses NewAuthActivity's dialog and opens NewBankAuthActivity. It passes the real
 * name and ID card number from the activity's approveInfo as extras. approveInfo must already be
 * set, or reading it throws NullPointerException.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Intent;
import android.view.View;

class OpenBankAuthListener implements View.OnClickListener {
    final NewAuthActivity activity;

    OpenBankAuthListener(NewAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
        this.activity.intent = new Intent(this.activity.context, NewBankAuthActivity.class);
        this.activity.intent.putExtra("realName", this.activity.approveInfo.getRealName());
        this.activity.intent.putExtra("idCard", this.activity.approveInfo.getIdCard());
        this.activity.startActivity(this.activity.intent);
    }
}
