/*
 * Click listener that dismisses its dialog and then, if a callback was supplied, reports true; a
 * null callback is accepted.
 */
package com.welsalia.purse.tools;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    private final Dialog dialog;

    private final BooleanCallback callback;

    CancelDialogListener(Dialog dialog, BooleanCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the callback runs with the dialog already closed.
        dialog.dismiss();
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
