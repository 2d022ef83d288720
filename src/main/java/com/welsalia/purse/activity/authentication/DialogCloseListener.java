/*
 * Closes an AuthenticationDialog when the bound view is clicked, passing the dialog's own context
 * to finish.
 */
package com.welsalia.purse.activity.authentication;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final AuthenticationDialog dialog;

    DialogCloseListener(AuthenticationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.finish(this.dialog.context);
    }
}
