/*
 * Closes the given dialog on click and, when a callback is present, reports true to it; passing
 * null skips the report.
 */
package com.welsalia.purse.tools;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    private final Dialog dialog;

    private final BooleanCallback callback;

    CloseDialogListener(Dialog dialog, BooleanCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback, so the callback never sees it open.
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
