/*
 * Click listener that closes the pay-password recovery screen by finishing its activity.
 */
package com.welsalia.purse.activity;

import android.view.View;

class SearchPayPwdCloseListener implements View.OnClickListener {
    final SearchPayPwdActivity activity;

    SearchPayPwdCloseListener(SearchPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
