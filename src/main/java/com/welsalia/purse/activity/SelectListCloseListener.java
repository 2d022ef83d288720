/*
 * Click listener that closes the selection list by finishing its activity without setting a
 * result.
 */
package com.welsalia.purse.activity;

import android.view.View;

class SelectListCloseListener implements View.OnClickListener {
    final SelectListActivity activity;

    SelectListCloseListener(SelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }
}
