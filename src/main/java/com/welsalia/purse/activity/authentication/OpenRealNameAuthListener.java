/*
 * On click, dismisses NewAuthActivity's dialog and opens RealNameAuthenticationActivity with no
 * extras. Unlike the other listeners here, it builds the intent from the activity itself rather
 * than its stored context.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Intent;
import android.view.View;

import com.welsalia.purse.activity.RealNameAuthenticationActivity;

class OpenRealNameAuthListener implements View.OnClickListener {
    final NewAuthActivity activity;

    OpenRealNameAuthListener(NewAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
        this.activity.intent = new Intent(this.activity, RealNameAuthenticationActivity.class);
        this.activity.startActivity(this.activity.intent);
    }
}
