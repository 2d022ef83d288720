/*
 * Click listener that dismisses the dialog it was built with. It also keeps the activity
 * reference, but a click acts only on the dialog.
 */
package com.welsalia.purse.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final BaseActivity activity;
    private final Dialog dialog;

    CancelDialogListener(BaseActivity baseActivity, Dialog mdialog) {
        this.activity = baseActivity;
        this.dialog = mdialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
