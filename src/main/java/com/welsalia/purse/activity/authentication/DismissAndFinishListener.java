/*
 * On click, dismisses the dialog that NewAuthActivity is showing, then finishes that activity
 * using its stored context.
 */
package com.welsalia.purse.activity.authentication;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {
    final NewAuthActivity activity;

    DismissAndFinishListener(NewAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
        this.activity.finish(this.activity.context);
    }
}
