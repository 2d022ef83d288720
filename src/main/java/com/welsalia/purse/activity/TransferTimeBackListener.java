/*
 * Click handler that closes TransferTimeActivity by calling finish, with no other state change.
 */
package com.welsalia.purse.activity;

import android.view.View;

class TransferTimeBackListener implements View.OnClickListener {
    final TransferTimeActivity activity;

    TransferTimeBackListener(TransferTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
