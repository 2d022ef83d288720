/*
 * On click, dismisses NewAuthActivity's dialog and opens NewAuthDetailActivity with Type 2,
 * storing the intent in the activity's intent field. NewAuthActivity itself stays open.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Intent;
import android.view.View;

class OpenAuthDetailListener implements View.OnClickListener {
    final NewAuthActivity activity;

    OpenAuthDetailListener(NewAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
        this.activity.intent = new Intent(this.activity.context, NewAuthDetailActivity.class);
        this.activity.intent.putExtra("Type", 2);
        this.activity.startActivity(this.activity.intent);
    }
}
