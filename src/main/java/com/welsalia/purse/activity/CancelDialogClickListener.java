/*
 * Click listener that dismisses the dialog given to its constructor, whichever view it is attached
 * to; nothing else happens on click.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements android.view.View.OnClickListener {
    final BaseActivity activity;
    private final Dialog dialog;

    CancelDialogClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
